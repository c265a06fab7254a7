/*
 * Read from JSON by HttpTodoHandler; corps stays an Object until the handler converts it to its
 * declared type argument.
 */
package com.mivonor;

/**
 * Response from server
 * 
 */
public final class ResponseBean
{
	public Object getCorps()
	{
		return corps;
	}

	public EnteteResponse getEntete()
	{
		return entete;
	}

	private Object corps;
	private EnteteResponse entete;

	public void setCorps(Object corps)
	{
		this.corps = corps;
	}

	public void setEntete(EnteteResponse entete)
	{
		this.entete = entete;
	}
}
