/*
 * Holds the version, key and listener of a keyed extra request. run calls the three-argument
 * requestExtra on the same IvyCloud; DeferredExtraTask replays the overload without a key.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestExtra call again once the facade is initialized.
 */
public class DeferredExtraKeyTask implements Runnable
{
	private final IvyCloud cloud;
	private final int version;
	private final String key;
	private final OnDataLoadedListener dataListener;
	
	public DeferredExtraKeyTask( IvyCloud cloud, int version, String key, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.version = version;
		this.key = key;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		// All three values are the ones captured at construction.
		cloud.requestExtra( version, key, dataListener );
	}
}
