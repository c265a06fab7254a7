package com.pelrofen.sindoc.models;

public class PeriodeBean implements Cloneable
{
	private String mCode = null;
	private String mLibelle = null;

	public PeriodeBean ()
	{
	}
	
	public PeriodeBean ( final String code )
	{
		mCode = code;
	}
	
	/**
	 * Permet de cloner un objet PeriodeBean
	 * 
	 * @return un clone de cet objet
	 */
	@Override
	protected Object clone ( )
	{
		// Copies only the two String references; Strings are immutable, so the copy shares nothing
		// mutable with the original.
		final PeriodeBean clone = new PeriodeBean ( );
		clone.setCode( mCode );
		clone.setLibelle( mLibelle );

		return clone;
	}// clone
		
	/**
	 * @return the code
	 */
	public String getCode ( )
	{
		return mCode;
	}// getCode

	/**
	 * @return the libelle
	 */
	public String getLibelle ( )
	{
		return mLibelle;
	}// getLibelle

	/**
	 * @param code the code to set
	 */
	public void setCode ( final String code )
	{
		mCode = code;
	}// setCode

	/**
	 * @param libelle the libelle to set
	 */
	public void setLibelle ( final String libelle )
	{
		mLibelle = libelle;
	}// setLibelle
	
	/**
	 * Renvoie une représentation de cet objet sous la forme d'une chaîne de caractères.
	 * 
	 * @return une chaîne de caractère
	 */
	@Override
	public String toString ( )
	{
		// Unset fields print as "null", e.g. code[X], libelle[null].
		return "Periode : code[" + getCode() + "], libelle[" + getLibelle() + "]";
	}// toString

}// class PeriodeBean
