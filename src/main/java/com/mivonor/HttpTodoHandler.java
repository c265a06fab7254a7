package com.mivonor;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mivonor.utils.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * Call for use the AsyncHttpResponseHandler for standard response<br>
 * You need to implement success and failure case
 *
 */
public abstract class HttpTodoHandler<T> extends AsyncHttpResponseHandler
{
	private Context context;
	
	public HttpTodoHandler(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Override this to modify the context<br>
	 * Can be usefull for identification
	 */
	public Context getContext()
	{
		return context;
	}
	
	/**
	 * Every transport failure is reduced to code "-1" and base_error. The status, body and
	 * Throwable are dropped.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		// if something wrong with the response
		HttpUtils.log(Log.ERROR, "No connexion or timeout", true);
		
		// context must be non-null whenever this path runs.
		onFailure("-1", context.getString(R.string.base_error));
	}
	
	/**
	 * Call due to an error in the relation server <-> android<br>
	 * Can be from : Connection, parsing, ... 
	 * @param code
	 * @param message
	 */
	public abstract void onFailure(String code, String message);

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		// The JSON catches below must stay before IOException, which they extend. Each one reports
		// code "-1" with server_error.
		try
		{
			final String response = new String(responseBody, "UTF-8").trim();

			HttpUtils.log(Log.INFO, statusCode + " : " + response);
			
			ObjectMapper mapper = new ObjectMapper();

			ResponseBean responseOb = mapper.readValue(response, ResponseBean.class);
			EnteteResponse entete = responseOb.getEntete();
			// Only the code "0" counts as success. Any other code is passed to onFailure with the
			// server's own message.
			if(!entete.getCode().equals("0"))
			{
				// if the server return an error
				onFailure(entete.getCode(), entete.getMessage());
			}
			else
			{
				Object corps = responseOb.getCorps();
				
				// This works only for a direct subclass with a concrete argument, such as new
				// HttpTodoHandler<Foo>(ctx){...}. A raw or type-variable argument throws
				// ClassCastException.
				final ParameterizedType genericSuperclass = (ParameterizedType)this.getClass().getGenericSuperclass();
				final Type[] actualTypeArguments = genericSuperclass.getActualTypeArguments();
				final Class<T> generic = (Class<T>)actualTypeArguments[0];
				
				if(generic != null)
				{
					// Converts the loosely parsed corps (maps, lists, scalars) into T.
					onSuccess(mapper.convertValue(corps, generic));
				}
				else
				{
					// nothing to change
					onSuccess((T)responseOb.getCorps());
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
			HttpUtils.log(Log.ERROR, statusCode + " but data can't be encode in string", true);
			onFailure("-1", context.getString(R.string.server_error));
		}
		catch (JsonParseException e)
		{
			HttpUtils.log(Log.ERROR, statusCode + " but data can't be parsed in json", true);
			onFailure("-1", context.getString(R.string.server_error));
		}
		catch (JsonMappingException e)
		{
			HttpUtils.log(Log.ERROR, statusCode + " but data can't be mapped as object", true);
			onFailure("-1", context.getString(R.string.server_error));
		}
		catch (IOException e)
		{
			HttpUtils.log(Log.ERROR, statusCode + " but data can't be readed", true);
			onFailure("-1", context.getString(R.string.server_error));
		}
		catch (IllegalArgumentException e)
		{
			HttpUtils.log(Log.ERROR, statusCode + " but corps can't be converted", true);
			onFailure("-1", context.getString(R.string.server_error));
		}
	}

	/**
	 * Called when the request send by android success
	 * @param responseOb 
	 */
	public abstract void onSuccess(T responseOb);
}
