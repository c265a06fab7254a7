package com.mivonor;

import java.io.Serializable;

/**
 * Response header bean. code "0" means success; any other code comes with the server's message.
 */
public final class EnteteResponse implements Serializable
{
	/**
	 * Changing this value breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = -2630418417531806145L;
	
	private String code;
	private String message;
	
	public String getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
