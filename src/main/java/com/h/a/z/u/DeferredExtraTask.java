/*
 * Holds the version and listener of an extra request. run calls the requestExtra overload that
 * takes no key, on the IvyCloud the task was built with.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestExtra call again once the facade is initialized.
 */
public class DeferredExtraTask implements Runnable
{
	private final IvyCloud cloud;
	private final int version;
	private final OnDataLoadedListener dataListener;
	
	public DeferredExtraTask( IvyCloud cloud, int version, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.version = version;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestExtra( version, dataListener );
	}
}
