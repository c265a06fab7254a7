package com.pelrofen.sindoc.models;

import java.io.Serializable;

public class HabilitationBean implements Serializable
{
	private String mCode = null;
	private String mLibelle = null;
	private String mRefLotus = null;

	public HabilitationBean ()
	{
	}
	
	public HabilitationBean ( final String code )
	{
		mCode = code;
	}
	
	/**
	 * Permet de cloner un objet HabilitationBean
	 * 
	 * @return un clone de cet objet
	 */
	@Override
	protected Object clone ( )
	{
		// Built through the constructor instead of super.clone(), so no CloneNotSupportedException
		// arises although this class does not implement Cloneable.
		final HabilitationBean clone = new HabilitationBean ( );
		clone.setCode( mCode );
		clone.setLibelle( mLibelle );
		clone.setRefLotus( mRefLotus );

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
	 * @return the refLotus
	 */
	public String getRefLotus ( )
	{
		return mRefLotus;
	}// getRefLotus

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
	 * @param refLotus the refLotus to set
	 */
	public void setRefLotus ( final String refLotus )
	{
		mRefLotus = refLotus;
	}// setRefLotus
	
	/**
	 * Renvoie une représentation de cet objet sous la forme d'une chaîne de caractères.
	 * 
	 * @return une chaîne de caractère
	 */
	@Override
	public String toString ( )
	{
		// Unset fields print as "null"; for example new HabilitationBean("A") gives code[A],
		// libelle[null], refLotus[null].
		return "Habilitation : code[" + getCode() + "], libelle[" + getLibelle() + "], refLotus[" + getRefLotus() + "]";
	}// toString

}// class HabilitationBean
