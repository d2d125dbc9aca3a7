/*
 * Keeps the data string and the handler from the first attempt. Once sign-in ends well it posts
 * the userdata request itself. The SaveUserDataHandler then reports to the caller's
 * OnSubmitListener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IMyCloud.OnSubmitListener;
import com.h.a.z.u.IMyCloud.SUBMIT_RESULT;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the saveUserData request again; a failed sign-in is
 * reported to the caller.
 */
public class SaveUserDataRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final SaveUserDataHandler handler;
	private final String result;
	private final OnSubmitListener submitListener;
	
	public SaveUserDataRetryListener( IvyCloud cloud, SaveUserDataHandler handler, String result, OnSubmitListener submitListener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.result = result;
		this.submitListener = submitListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The uid is read from IvyCloud now, after SignInHandler has stored it. result is sent as
		// the data field as given, and makeRequest sends a null value as empty.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "userdata", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "data", result});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// The sign-in's error text is dropped; the submit listener learns only FAILURE.
		if ( null!=submitListener )
		{
			submitListener.onResult(SUBMIT_RESULT.FAILURE);
		}
	}
}
