/*
 * Carries only the caller's listener across the sign-in. The sign-in's reply text is not used. The
 * repeated requestUserData reports to that same listener, and a null listener makes a sign-in
 * failure silent.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the requestUserData request again; a failed sign-in is
 * reported to the caller.
 */
public class UserDataRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	
	public UserDataRetryListener( IvyCloud cloud, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		cloud.requestUserData( dataListener );
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=dataListener )
		{
			dataListener.onFailure(error);
		}
	}
}
