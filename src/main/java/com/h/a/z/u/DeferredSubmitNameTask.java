/*
 * Holds the name and submit listener. run calls submitName on the stored IvyCloud, and the
 * SUBMIT_RESULT goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnSubmitListener;

/**
 * Makes the IvyCloud.submitName call again once the facade is initialized.
 */
public class DeferredSubmitNameTask implements Runnable
{
	private final IvyCloud cloud;
	private final String name;
	private final OnSubmitListener listener;
	
	public DeferredSubmitNameTask( IvyCloud cloud, String name, OnSubmitListener listener )
	{
		this.cloud = cloud;
		this.name = name;
		this.listener = listener;
	}
	
	
	@Override
	public void run()
	{
		cloud.submitName( name, listener );
	}
}
