/*
 * Holds the start, end and listener of a mail range request. run repeats requestMail on the stored
 * IvyCloud with the same two bounds.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestMail call again once the facade is initialized.
 */
public class DeferredMailTask implements Runnable
{
	private final IvyCloud cloud;
	private final int start;
	private final int end;
	private final OnDataLoadedListener dataListener;
	
	public DeferredMailTask( IvyCloud cloud, int start, int end, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.start = start;
		this.end = end;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestMail( start, end, dataListener );
	}
}
