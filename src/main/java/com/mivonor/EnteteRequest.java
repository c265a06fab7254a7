/*
 * Holds a request header of five strings (date, emetteur, heure, sessionId and version), set all
 * at once by the constructor or one by one through setters. Date and heure are plain strings with
 * no format enforced, so callers must supply whatever form the receiver expects.
 */
package com.mivonor;

import java.io.Serializable;

public final class EnteteRequest implements Serializable
{
	/**
	 * Fixed id keeps serialized copies compatible across class changes.
	 */
	private static final long serialVersionUID = 6694000931764811935L;
	
	private String date;
	private String emetteur;
	private String heure;
	private String sessionId;
	private String version;
	
	public EnteteRequest()
	{
	}
	
	public EnteteRequest(String date, String emetteur, String heure, String sessionId, String version)
	{
		this.date = date;
		this.emetteur = emetteur;
		this.heure = heure;
		this.sessionId = sessionId;
		this.version = version;
	}

	public String getDate()
	{
		return date;
	}

	public String getEmetteur()
	{
		return emetteur;
	}

	public String getHeure()
	{
		return heure;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public String getVersion()
	{
		return version;
	}
	
	public void setDate(String date)
	{
		this.date = date;
	}

	public void setEmetteur(String emetteur)
	{
		this.emetteur = emetteur;
	}

	public void setHeure(String heure)
	{
		this.heure = heure;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
}
