/*
 * Acts as the sign-in listener for a new-mail check. On success it sends the mail_check_sync
 * request itself, using the uid now stored and the mail version read from the cloud, and lets the
 * given HasNewMailHandler turn the reply into a yes or no.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IMyCloud.OnVerifiedListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the requestHasNewMail request again; a failed sign-in is
 * reported to the caller.
 */
public class HasNewMailRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final HasNewMailHandler handler;
	private final OnVerifiedListener verifyListener;
	
	public HasNewMailRetryListener( IvyCloud cloud, HasNewMailHandler handler, OnVerifiedListener verifyListener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.verifyListener = verifyListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The uid is read here, after the sign-in, not when this retry was built; the array lists
		// each name followed by its value.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "mail_check_sync", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "version", IvyCloud.readMailVersion(cloud)+""});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=verifyListener )
		{
			// A failed sign-in answers false, the same answer as a reply with no new mail.
			verifyListener.onVerified(false);
		}
	}
}
