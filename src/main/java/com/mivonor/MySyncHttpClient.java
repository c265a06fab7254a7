package com.mivonor;

import android.content.Context;

import com.loopj.android.http.SyncHttpClient;

import org.apache.http.HttpEntity;

/**
 * result is shared by all calls, so one instance must not serve concurrent requests.
 */
final class MySyncHttpClient extends SyncHttpClient
{
	private Object result = null;
	/**
	 * Built with a null context, so getContext() returns null.
	 */
	private HttpTodoHandler<Object> responseHandler = new HttpTodoHandler<Object>(null)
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
	
	public Object get(String url)
	{
		// Reset first so a failed call returns null, not a previous result.
		result = null;
		
		get(url, responseHandler);
		
		return result;
	}
	
	public Object post(Context context, String url, HttpEntity entity, String contentType)
	{
		result = null;
		
		post(context, url, entity, contentType, responseHandler);
		
		return result;
	}
}
