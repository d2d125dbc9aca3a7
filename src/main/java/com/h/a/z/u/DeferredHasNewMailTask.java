/*
 * Holds the listener for a new-mail check. run asks the same IvyCloud again, and the yes or no
 * answer goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;

/**
 * Makes the IvyCloud.requestHasNewMail call again once the facade is initialized.
 */
public class DeferredHasNewMailTask implements Runnable
{
	private final IvyCloud cloud;
	private final OnVerifiedListener verifyListener;
	
	public DeferredHasNewMailTask( IvyCloud cloud, OnVerifiedListener verifyListener )
	{
		this.cloud = cloud;
		this.verifyListener = verifyListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestHasNewMail( verifyListener );
	}
}
