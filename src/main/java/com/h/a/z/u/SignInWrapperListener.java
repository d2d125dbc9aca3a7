/*
 * Wraps a retry listener and checks again after sign-in. Success is passed on only if IvyCloud now
 * holds a uid; otherwise the reply text becomes onFailure.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Passes the sign-in's result on to the retry listener it wraps; a sign-in that stored no uid is
 * passed on as a failure.
 */
public class SignInWrapperListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener listener;
	
	public SignInWrapperListener( IvyCloud cloud, OnDataLoadedListener listener )
	{
		this.cloud = cloud;
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The listener is not null-checked here, unlike in the retry listeners, so one must always
		// be supplied.
		if ( null!=IvyCloud.getUid(cloud) )
		{
			listener.onSuccess(res);
		}
		else
		{
			listener.onFailure(res);
		}
	}
	
	
	@Override
	public void onFailure( String error )
	{
		listener.onFailure(error);
	}
}
