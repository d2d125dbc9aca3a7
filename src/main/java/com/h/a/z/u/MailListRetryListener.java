/*
 * Holds what is needed to rebuild the mail_list request. When sign-in ends well it posts that
 * request itself rather than going back through IvyCloud. The reply still goes to the same
 * MailListHandler, so the mail version is still stored.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the requestMail request again; a failed sign-in is reported
 * to the caller.
 */
public class MailListRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final MailListHandler handler;
	private final int start;
	private final int end;
	private final OnDataLoadedListener dataListener;
	
	public MailListRetryListener( IvyCloud cloud, MailListHandler handler, int start, int end, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.start = start;
		this.end = end;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The uid and mail version are read now, at send time, so they reflect the finished
		// sign-in. start and end are sent as decimal text: 0 and 20 become "0" and "20".
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "mail_list", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "start", start+"", "end", end+"", "version", IvyCloud.readMailVersion(cloud)+""});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// The caller gets the sign-in's own error text, not a mail error.
		if ( null!=dataListener )
		{
			dataListener.onFailure(error);
		}
	}
}
