/*
 * Makes SyncHttpClient return the response body: get and post clear result, run the request with a
 * fresh handler whose callbacks set result, or null on failure, and return it once the blocking
 * call ends.
 */
package com.mivonor;

import android.content.Context;

import com.loopj.android.http.SyncHttpClient;

import org.apache.http.HttpEntity;

final class MySyncHttpClient extends SyncHttpClient
{
	/**
	 * Shared by all calls, so two calls must never overlap.
	 */
	private Object result = null;
	/**
	 * Built with the caller's context, which gives the failure messages.
	 */
	private HttpTodoHandler<Object> responseHandler(Context context)
	{
		return new HttpTodoHandler<Object>(context)
		{
			@Override
			public void onFailure(String code, String message)
			{
				result = null;
			}
		
			@Override
			public void onSuccess(Object responseOb)
			{
				result = responseOb;
			}
		};
	}
	
	public Object get(Context context, String url)
	{
		result = null;
		
		get(url, responseHandler(context));
		
		return result;
	}
	
	public Object post(Context context, String url, HttpEntity entity, String contentType)
	{
		result = null;
		
		post(context, url, entity, contentType, responseHandler(context));
		
		return result;
	}
}
