package com.pelrofen.sindoc.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Keys absent from this class are ignored; keys missing from the response leave their fields null.
 */
@JsonIgnoreProperties ( ignoreUnknown = true )
public final class LoginResultBean implements Serializable
{
	// Fixed UID, so serialized copies stay readable after compatible field changes.
	private static final long serialVersionUID = 1L;
	
	private String email;
	private String etat;
	// Stored and returned by reference; callers that modify the list change this bean.
	private List<HabilitationBean> habilitations;
	private String jeton;
	private String nom;
	// Same as habilitations; null when the response has no periodes.
	private List<PeriodeBean> periodes;
	private String prenom;
	
	/**
	 * @return the email
	 */
	public String getEmail ( )
	{
		return email;
	}
	
	/**
	 * @return the etat
	 */
	public String getEtat ( )
	{
		return etat;
	}

	/**
	 * @return the habilitations
	 */
	public List<HabilitationBean> getHabilitations ( )
	{
		return habilitations;
	}
	
	/**
	 * @return the jeton
	 */
	public String getJeton ( )
	{
		return jeton;
	}

	/**
	 * @return the nom
	 */
	public String getNom ( )
	{
		return nom;
	}

	/**
	 * @return the periodes
	 */
	public List<PeriodeBean> getPeriodes ( )
	{
		return periodes;
	}
	
	/**
	 * @return the prenom
	 */
	public String getPrenom ( )
	{
		return prenom;
	}
	
	/**
	 * @param email the email to set
	 */
	public void setEmail ( final String email )
	{
		this.email = email;
	}// setEmail
	
	/**
	 * @param etat the etat to set
	 */
	public void setEtat ( final String etat )
	{
		this.etat = etat;
	}// setEtat
	
	/**
	 * @param habilitations the habilitations to set
	 */
	public void setHabilitations ( final List<HabilitationBean> habilitations )
	{
		this.habilitations = habilitations;
	}// setHabilitations
	
	/**
	 * @param jeton the jeton to set
	 */
	public void setJeton ( final String jeton )
	{
		this.jeton = jeton;
	}// setJeton

	/**
	 * @param nom the nom to set
	 */
	public void setNom ( final String nom )
	{
		this.nom = nom;
	}// setNom

	/**
	 * @param periodes the periodes to set
	 */
	public void setPeriodes ( final List<PeriodeBean> periodes )
	{
		this.periodes = periodes;
	}// setPeriodes

	/**
	 * @param prenom the prenom to set
	 */
	public void setPrenom ( final String prenom )
	{
		this.prenom = prenom;
	}// setPrenom

}// class LoginResultBean
