/*
 * Carries an assertion and a request header without any corps, unlike RequestBean; both fields
 * start null.
 */
package com.mivonor;

public class Question
{
	public Assertion getAssertion()
	{
		return assertion;
	}

	public EnteteRequest getEntete()
	{
		return entete;
	}

	protected Assertion assertion;
	protected EnteteRequest entete;

	public void setAssertion(Assertion assertion)
	{
		this.assertion = assertion;
	}

	public void setEntete(EnteteRequest entete)
	{
		this.entete = entete;
	}
}
