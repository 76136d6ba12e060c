/*
 * Sends HTTP requests over one shared, thread-safe connection pool. post wraps a parameter map as
 * JSON in a form field and returns a ResponseResult, while download returns the raw response.
 * Transport failures are turned into a fixed message per exception class and broadcast as an
 * Intent to the app's listeners. The Context passed in is kept only to send those broadcasts.
 */
package com.oblalin.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class HttpRequester
{
	private ClientConnectionManager connectionManager;
	private Context context;
	
	public HttpRequester(Context context)
	{
		// Only the plain http scheme on port 80 is registered, so https URIs find no scheme.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// The pool is created once and shared by every client that createHttpClient builds.
		connectionManager = new ThreadSafeClientConnManager(new BasicHttpParams(),
															schemeRegistry);
		this.context = context;
	}
	
	private HttpClient createHttpClient()
	{
		HttpParams params = new BasicHttpParams();
		// Each call gets a new client over the shared pool, with a 10 s connect timeout and a
		// socket read timeout of 3600000 ms, one hour.
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 3600000);
		HttpClient httpClient = new DefaultHttpClient(connectionManager, params);
		return httpClient;
	}
	
	private void broadcastError(Exception ex)
	{
		String reason;
		// The order matters because ConnectTimeoutException, ConnectException and
		// UnknownHostException are all IOException subtypes; checking IOException first would hide
		// them. Anything else falls to the last, generic message.
		if (ex instanceof ConnectTimeoutException)
		{
			reason = "请求服务器超时";
		}
		else if (ex instanceof ConnectException)
		{
			reason = "连接服务器失败";
		}
		else if (ex instanceof UnknownHostException)
		{
			reason = "找不到任何网络";
		}
		else if (ex instanceof IOException)
		{
			reason = "服务器传输失败";
		}
		else
		{
			reason = "请求服务器失败";
		}
		// Listeners read the message from the "message" extra.
		Intent intent = new Intent();
		intent.setAction("com.sun.broadcast.error");
		intent.putExtra("message", reason);
		context.sendBroadcast(intent);
	}
	
	public final ResponseResult post(String URI, Map params)
	{
		Log.i("HTTP", "POST:" + URI + "\r\n" + params);
    	ResponseResult responseResult = new ResponseResult();
        try
		{
        	// The whole map becomes one JSON object sent in a single UTF-8 form field named
        	// "request". For example, {id=5} is sent as request={"id":5}.
        	List formparams = new ArrayList();
        	JSONObject wrapper = new JSONObject();
        	Iterator it = params.keySet().iterator();
			while (it.hasNext()){
				String key = (String) it.next();
				Object value = params.get(key);
				wrapper.put(key, value);
			}
			formparams.add(new BasicNameValuePair("request", wrapper.toString()));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, HTTP.UTF_8);
			HttpPost httppost = new HttpPost(URI);
			httppost.setEntity(entity);
			HttpClient httpClient = createHttpClient();
			HttpResponse response = httpClient.execute(httppost);
            if(response.getStatusLine().getStatusCode() == 200){
            	String result = EntityUtils.toString(response.getEntity());
            	Log.i("HTTP", "POST:" + result);
                JSONTokener jsonTokener = new JSONTokener(result);
        		JSONObject json;
				try {
					// A reply that is valid JSON but not an object throws ClassCastException,
					// which is not caught here; it reaches the outer catch and is broadcast. A
					// missing "ret" throws JSONException after body is set, leaving status null
					// with no error.
					json = (JSONObject) jsonTokener.nextValue();
					responseResult.body = json;
					responseResult.status = json.getString("ret");
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
            } else {
            	// A non-200 reply is drained so its pooled connection is freed; the result then
            	// has status, body and error all null, and nothing is broadcast.
            	EntityUtils.consume(response.getEntity());
            }
        }
		catch (Exception ex)
        {
			ex.printStackTrace();
			// Only transport or runtime failures set error and trigger a broadcast.
			responseResult.error = ex;
			broadcastError(ex);
        }
        return responseResult;
    }
	
	/**
	 * Returns the open response on 200, else null, with the reply read so its pooled connection is
	 * released; non-200 is never broadcast. On 200 the caller must consume the entity.
	 */
	public final HttpResponse download(String URI, boolean sendBroadcast)
	{
		Log.i("HTTP", "DOWNLOAD:" + URI);
        try
		{
        	HttpGet httpGet = new HttpGet(URI);
			HttpClient httpClient = createHttpClient();
			HttpResponse response = httpClient.execute(httpGet);
            if(response.getStatusLine().getStatusCode() == 200){
            	Log.i("HTTP", "DOWNLOAD:" + response.getEntity().getContentLength());
            	return response;
            }
            EntityUtils.consume(response.getEntity());
        }
		catch (Exception ex)
        {
			ex.printStackTrace();
			// The caller decides whether a failed download alerts listeners.
			if (sendBroadcast)
			{
				broadcastError(ex);
			}
        }
        return null;
    }
}
