/*
 * Sits between the HTTP layer and the caller for the mail list. On success the listener gets
 * whatever IvyCloud.storeMailVersion returns for the reply, not the raw body. Failures pass
 * through unchanged, and a null listener silences both.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.u.HttpHelper;

/**
 * Stores the reply's mail version through IvyCloud.storeMailVersion and passes the reply on.
 */
public class MailListHandler implements HttpHelper.HttpReceiveHandler
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener listener;
	
	public MailListHandler( IvyCloud cloud, OnDataLoadedListener listener )
	{
		this.cloud = cloud;
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		if ( null!=listener )
		{
			listener.onSuccess( IvyCloud.storeMailVersion(cloud, res) );
		}
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=listener )
		{
			listener.onFailure(error);
		}
	}
}
