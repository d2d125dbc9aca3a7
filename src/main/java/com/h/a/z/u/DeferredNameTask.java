/*
 * Holds the listener of a name request. run asks the stored IvyCloud for the name again, and the
 * reply goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestName call again once the facade is initialized.
 */
public class DeferredNameTask implements Runnable
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	
	public DeferredNameTask( IvyCloud cloud, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestName( dataListener );
	}
}
