/*
 * Keeps the name and the handler of the first attempt. Once sign-in ends well it posts the name
 * request itself, and the SubmitNameHandler turns the reply into a SUBMIT_RESULT for the caller.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IMyCloud.OnSubmitListener;
import com.h.a.z.u.IMyCloud.SUBMIT_RESULT;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the submitName request again; a failed sign-in is reported
 * to the caller.
 */
public class SubmitNameRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final SubmitNameHandler handler;
	private final String name;
	private final OnSubmitListener listener;
	
	public SubmitNameRetryListener( IvyCloud cloud, SubmitNameHandler handler, String name, OnSubmitListener listener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.name = name;
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The uid is read at send time, after sign-in stored it. name goes out as the "name"
		// field, which is also the action's name; makeRequest sends a null name as empty.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "name", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "name", name});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// The sign-in's error text is dropped; the listener gets only FAILURE.
		if ( null!=listener )
		{
			listener.onResult(SUBMIT_RESULT.FAILURE);
		}
	}
}
