/*
 * makeRequest builds a URL-encoded form, and download supplies a target file. Both reach request,
 * which runs one connection on a shared cached thread pool or on the calling thread. deliver then
 * posts the outcome to the main looper. A non-null error always chooses onFailure, even if a
 * result was already set.
 */
package com.h.a.z.u.u;

import android.os.Handler;
import android.os.Looper;

import com.h.a.z.u.df.PluginConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form POSTs and downloads off the UI thread. The handler is called on the main thread: onSuccess
 * with the reply's body (or the saved file's path), onFailure with the HTTP status of a refusal or
 * the error.
 */
public final class HttpHelper
{
	public interface HttpReceiveHandler
	{
		public void onSuccess(String content);
		
		public void onFailure(String error);
	}
	
	
	/**
	 * The cached pool reuses idle threads and starts new ones when all are busy, so concurrent
	 * requests do not queue behind each other.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	
	private HttpHelper() {}
	
	/**
	 * fieldsAndValues alternates names and values; a null value is sent empty.
	 */
	public static void makeRequest( boolean async, String url, HttpReceiveHandler handler, String[] fieldsAndValues )
	{
		StringBuilder form = new StringBuilder();
		try
		{
			// The condition i+1<length skips a trailing name with no value: {"a","1","b"} sends
			// only a=1.
			for ( int i = 0; i+1<fieldsAndValues.length; i += 2 )
			{
				String value = null==fieldsAndValues[i+1] ? "" : fieldsAndValues[i+1];
				// URLEncoder turns a space into + and other reserved bytes into %XX, so a value
				// containing & or = can't split the form.
				form.append(i>0 ? "&" : "").append(URLEncoder.encode(fieldsAndValues[i], "UTF-8"))
					.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		catch (Exception e)
		{
			// Reached only when UTF-8 encoding fails, a name is null or the array itself is null.
			throw new IllegalStateException(e);
		}
		
		// makeRequest always passes a null target, so the reply body comes back as text.
		request(async, url, form.toString(), null, handler);
	}
	
	
	/**
	 * Saves what url answers to a GET in target; onSuccess gets the file's path.
	 */
	public static void download( String url, File target, HttpReceiveHandler handler )
	{
		// download is always asynchronous and sends no form, so the connection stays a GET.
		request(true, url, null, target, handler);
	}
	
	
	private static void request( boolean async, final String url, final String form, final File target, final HttpReceiveHandler handler )
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				String result = null, error = null;
				try
				{
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(PluginConfig.LOAD_TIME_OUT);
					conn.setReadTimeout(PluginConfig.LOAD_TIME_OUT);
					// Setting doOutput with a body turns the request into a POST.
					if ( null!=form )
					{
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream os = conn.getOutputStream();
						os.write(form.getBytes("UTF-8"));
						os.close();
					}
					// Only exactly 200 counts as success; a 404 gives the error string "404", and
					// the body is not read.
					int code = conn.getResponseCode();
					if ( HttpURLConnection.HTTP_OK!=code )
					{
						error = code+"";
					}
					else
					{
						// One copy step serves both modes: memory for text replies, and the target
						// file, overwritten, for downloads.
						OutputStream out = null==target ? new ByteArrayOutputStream() : new FileOutputStream(target);
						InputStream in = conn.getInputStream();
						CommonUtil.copy(in, out);
						in.close();
						out.close();
						result = null==target ? ((ByteArrayOutputStream) out).toString("UTF-8") : target.getAbsolutePath();
					}
					conn.disconnect();
				}
				catch (Exception e)
				{
					error = e.toString();
				}
				// Runs after every attempt, failures included, so a non-null handler hears back
				// exactly once.
				deliver(handler, result, error);
			}
		};
		
		// With async false the network work blocks the calling thread, but the outcome is still
		// posted rather than delivered inline.
		if ( async )
		{
			EXECUTOR.execute(task);
		}
		else
		{
			task.run();
		}
	}
	
	
	private static void deliver( final HttpReceiveHandler handler, final String result, final String error )
	{
		if ( null==handler )
		{
			return;
		}
		// Posting through the main Looper puts callbacks on the UI thread, even for synchronous
		// calls, and only after the current main-thread task returns.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if ( null==error )
				{
					handler.onSuccess(result);
				}
				else
				{
					handler.onFailure(error);
				}
			}
		});
	}
}
