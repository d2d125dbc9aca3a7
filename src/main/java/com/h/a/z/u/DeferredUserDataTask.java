/*
 * Holds the cache flag and listener of a user data request. run calls the requestUserData overload
 * that takes the flag, on the stored IvyCloud.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestUserData call again once the facade is initialized.
 */
public class DeferredUserDataTask implements Runnable
{
	private final IvyCloud cloud;
	private final boolean cache;
	private final OnDataLoadedListener dataListener;
	
	public DeferredUserDataTask( IvyCloud cloud, boolean cache, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.cache = cache;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestUserData( cache, dataListener );
	}
}
