/*
 * Keeps the mail id and the handler of the first attempt. Once sign-in ends well it posts the
 * mail_get request itself, and the VerifyMailHandler reports true or false.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IMyCloud.OnVerifiedListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the verifyMail request again; a failed sign-in is reported
 * to the caller.
 */
public class VerifyMailRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final VerifyMailHandler handler;
	private final int mailID;
	private final OnVerifiedListener listener;
	
	public VerifyMailRetryListener( IvyCloud cloud, VerifyMailHandler handler, int mailID, OnVerifiedListener listener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.mailID = mailID;
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// mailID goes out as the mid field in decimal, so 42 becomes "42". The uid is read now,
		// after sign-in stored it.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "mail_get", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "mid", mailID+""});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// The sign-in's error text is dropped; the listener gets only false.
		if ( null!=listener )
		{
			listener.onVerified(false);
		}
	}
}
