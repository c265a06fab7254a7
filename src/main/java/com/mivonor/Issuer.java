/*
 * Describes the issuer of an assertion through four strings (application, environnement,
 * organisation, site) and is nested in Assertion, so it is serialized along with it. Fields start
 * null and are set by the constructor or setters, with no checks.
 */
package com.mivonor;

import java.io.Serializable;

public final class Issuer implements Serializable
{
	/**
	 * Declared explicitly so that serialized forms of an enclosing Assertion keep matching this
	 * class.
	 */
	private static final long serialVersionUID = -8371969657466742780L;
	
	private String application;
	private String environnement;
	private String organisation;
	private String site;
	
	public Issuer()
	{
	}
	
	public Issuer(String application, String environnement, String organisation, String site)
	{
		this.application = application;
		this.environnement = environnement;
		this.organisation = organisation;
		this.site = site;
	}

	public String getApplication()
	{
		return application;
	}

	public String getEnvironnement()
	{
		return environnement;
	}

	public String getOrganisation()
	{
		return organisation;
	}

	public String getSite()
	{
		return site;
	}
	
	public void setApplication(String application)
	{
		this.application = application;
	}
	
	public void setEnvironnement(String environnement)
	{
		this.environnement = environnement;
	}

	public void setOrganisation(String organisation)
	{
		this.organisation = organisation;
	}

	public void setSite(String site)
	{
		this.site = site;
	}
}
