package com.mivonor;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.mivonor.utils.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;

/**
 * Base utils for http request
 *
 */
public class HttpUtils
{
	/**
	 * One static client is shared by all calls. Each call resets the timeout and cookie store, so
	 * the latest settings apply to every request.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static MySyncHttpClient syncClient = new MySyncHttpClient();

	// Logs for console
	public static String TAG = "HTTP_LOG";
	/**
	 * When false, only calls with force set are logged.
	 */
	public static boolean IS_DEBUG = true;
	
	// url timeout
	public static int DEFAULT_TIMEOUT = 60000;

	/**
	 * Log query for console
	 * @param level
	 * @param message
	 */
	public static void log(int level, String message)
	{
		log(level, message, false);
	}
	
	/**
    * Log query for console
    */
	public static void log(int level, String message, boolean force)
	{
		if(IS_DEBUG || force)
		{
			switch(level)
			{
				// ASSERT is written at debug level, and unknown levels fall through to info.
				case Log.ASSERT:
				{
					Log.d(TAG, message);
					break;
				}
				case Log.DEBUG:
				{
					Log.d(TAG, message);
					break;
				}
				case Log.ERROR:
				{
					Log.e(TAG, message);
					break;
				}
				case Log.INFO:
				{
					Log.i(TAG, message);
					break;
				}
				case Log.VERBOSE:
				{
					Log.v(TAG, message);
					break;
				}
				case Log.WARN:
				{
					Log.w(TAG, message);
					break;
				}
				default:
					Log.i(TAG, message);
			}
		}
	}
	
	/**
	 * Make async http get/post request
	 * @param context
	 * @param url
	 * @param params
	 * @param handler
	 */
	public static void makeAsyncRequest(Context context, String url, RequestParams params, HttpTodoHandler handler)
	{
		// The value is in milliseconds: 60000 is 60 s.
		client.setTimeout(DEFAULT_TIMEOUT);
		
		// use persistent shared preferences 
		final PersistentCookieStore cookieStore = new PersistentCookieStore(context);
		client.setCookieStore(cookieStore);
		
		// Form params mean POST. A null params means GET.
		if(params != null)
			client.post(url, params, handler);
		else
			client.get(url, handler);
	}
	
	/**
	 * Make async http get/post request with object as content
	 * @param context 
	 * @param url 
	 * @param body 
	 * @param handler 
	 */
	public static void makeAsyncRequest(Context context, String url, Object body, HttpTodoHandler handler)
	{
		client.setTimeout(DEFAULT_TIMEOUT);
		
		// use persistent shared preferences 
		if(context != null)
		{
			final PersistentCookieStore cookieStore = new PersistentCookieStore(context);
			client.setCookieStore(cookieStore);
		}
		
		if(body != null)
		{
			try
			{
				final ObjectMapper mapper = new ObjectMapper();
				// Lets a body with no properties be sent as {} instead of throwing.
				mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
				// The body is serialized here just for the log, even when logging is off.
				HttpUtils.log(Log.INFO, "send " + mapper.writeValueAsString(body));
				HttpUtils.log(Log.INFO, "to " + url);
				
				// The JSON is sent as UTF-8 bytes with an application/json content type.
				client.post(context, url, new ByteArrayEntity(mapper.writeValueAsString(body).getBytes("UTF-8")), "application/json", handler);
				log(Log.INFO, "sending");
			}
			catch (UnsupportedEncodingException e)
			{
				log(Log.ERROR, "can't transform request object to json");
				Log.e(TAG, e.getMessage());
				handler.onFailure("-1", handler.getContext().getString(R.string.base_error));
			}
			catch (JsonProcessingException e)
			{
				Log.e(TAG, e.getMessage());
				log(Log.ERROR, "can't transform request object to json");
				handler.onFailure("-1", handler.getContext().getString(R.string.base_error));
			}
		}
		else
		{
			client.get(url, handler);
		}
	}
	
	/**
	 * Make sync http get/post request with object as content
	 * @param context 
	 * @param url  
	 * @param body 
	 * 
	 * @return the response body, or null on failure
	 */
	public static synchronized Object makeSyncRequest(Context context, String url, Object body)
	{
		// Blocks the calling thread. Returns null on any failure, which cannot be told apart from
		// a null corps. Calls run one at a time, as syncClient keeps one result.
		syncClient.setTimeout(DEFAULT_TIMEOUT);
		
		final PersistentCookieStore cookieStore = new PersistentCookieStore(context);
		syncClient.setCookieStore(cookieStore);
		
		Object obj = null;
		
		if(body != null)
		{
			try
			{
				// FAIL_ON_EMPTY_BEANS stays enabled here, so an empty bean throws and null is
				// returned.
				final ObjectMapper mapper = new ObjectMapper();
				HttpUtils.log(Log.INFO, "send " + mapper.writeValueAsString(body));
				HttpUtils.log(Log.INFO, "to " + url);
				obj = syncClient.post(context, url, new ByteArrayEntity(mapper.writeValueAsString(body).getBytes("UTF-8")), "application/json");
			}
			catch (UnsupportedEncodingException e)
			{
				log(Log.ERROR, "can't transform request object to json");
				Log.e(TAG, e.getMessage());
			}
			catch (JsonProcessingException e)
			{
				log(Log.ERROR, "can't transform request object to json");
				Log.e(TAG, e.getMessage());
			}
		}
		else
		{
			// A null body means GET.
			obj = syncClient.get(context, url);
		}
		
		return obj;
	}
}
