/*
 * Wraps a request as header, assertion and corps. Corps is typed Object, so any value can be sent
 * and Jackson writes it according to its runtime type.
 */
package com.mivonor;

/**
 * Request from client
 * 
 */
public final class RequestBean
{
	public Assertion getAssertion()
	{
		return assertion;
	}

	public Object getCorps()
	{
		return corps;
	}

	public EnteteRequest getEntete()
	{
		return entete;
	}

	protected Assertion assertion;
	protected Object corps;
	protected EnteteRequest entete;

	public void setAssertion(Assertion assertion)
	{
		this.assertion = assertion;
	}

	public void setCorps(Object corps)
	{
		this.corps = corps;
	}

	public void setEntete(EnteteRequest entete)
	{
		this.entete = entete;
	}
}
