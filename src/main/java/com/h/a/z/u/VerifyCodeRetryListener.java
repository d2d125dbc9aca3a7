/*
 * Keeps the code and the handler of the first attempt. Once sign-in ends well it posts the verify
 * request itself, and the VerifyCodeHandler reports true or false to the caller.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IMyCloud.OnVerifiedListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the verifyCode request again; a failed sign-in is reported
 * to the caller.
 */
public class VerifyCodeRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final VerifyCodeHandler handler;
	private final String code;
	private final OnVerifiedListener verifyListener;
	
	public VerifyCodeRetryListener( IvyCloud cloud, VerifyCodeHandler handler, String code, OnVerifiedListener verifyListener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.code = code;
		this.verifyListener = verifyListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The uid is read at send time, after sign-in stored it. code is sent as given, with null
		// sent as empty.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "verify", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "code", code});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// The sign-in's error text is dropped; the listener gets only false.
		if ( null!=verifyListener )
		{
			verifyListener.onVerified(false);
		}
	}
}
