/*
 * Holds the fields of an assertion as plain strings plus a nested Issuer, and is carried inside
 * Question and RequestBean. Nothing is checked: every field may be null, and issueInstant is kept
 * as given without being parsed as a time. It can be filled one setter at a time or all eight
 * fields at once through the full constructor.
 */
package com.mivonor;

import java.io.Serializable;

public final class Assertion implements Serializable
{
	/**
	 * A fixed id keeps Java serialization from rejecting stored copies after the class changes,
	 * though renaming or dropping a field still changes what those copies restore.
	 */
	private static final long serialVersionUID = 12439506873592971L;
	
	private String audience;
	private String id;
	private String issueInstant;
	private Issuer issuer;
	private String methodAuthn2;
	private String pagm;
	private String recipient;
	private String version;
	
	public Assertion()
	{
	}
	
	
	
	public Assertion(String audience, String id, String issueInstant, Issuer issuer, String methodAuthn2, String pagm, String recipient, String version)
	{
		this.audience = audience;
		this.id = id;
		this.issueInstant = issueInstant;
		// The Issuer is kept by reference, so later changes to it through the caller also show up
		// here.
		this.issuer = issuer;
		this.methodAuthn2 = methodAuthn2;
		this.pagm = pagm;
		this.recipient = recipient;
		this.version = version;
	}



	public String getAudience()
	{
		return audience;
	}

	public String getId()
	{
		return id;
	}

	public String getIssueInstant()
	{
		return issueInstant;
	}

	public Issuer getIssuer()
	{
		return issuer;
	}

	public String getMethodAuthn2()
	{
		return methodAuthn2;
	}

	public String getPagm()
	{
		return pagm;
	}

	public String getRecipient()
	{
		return recipient;
	}

	public String getVersion()
	{
		return version;
	}
	
	public void setAudience(String audience)
	{
		this.audience = audience;
	}



	public void setId(String id)
	{
		this.id = id;
	}



	public void setIssueInstant(String issueInstant)
	{
		this.issueInstant = issueInstant;
	}



	public void setIssuer(Issuer issuer)
	{
		this.issuer = issuer;
	}



	public void setMethodAuthn2(String methodAuthn2)
	{
		this.methodAuthn2 = methodAuthn2;
	}



	public void setPagm(String pagm)
	{
		this.pagm = pagm;
	}



	public void setRecipient(String recipient)
	{
		this.recipient = recipient;
	}



	public void setVersion(String version)
	{
		this.version = version;
	}
}
