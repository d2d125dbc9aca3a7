/*
 * Holds the listener of a time request. run asks the stored IvyCloud for the time again, and the
 * reply string goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestMSecTime call again once the facade is initialized.
 */
public class DeferredMSecTimeTask implements Runnable
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	
	public DeferredMSecTimeTask( IvyCloud cloud, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestMSecTime( dataListener );
	}
}
