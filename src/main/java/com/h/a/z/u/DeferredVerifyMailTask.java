/*
 * Holds a mail id and listener. run calls verifyMail on the stored IvyCloud, and the boolean
 * answer goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;

/**
 * Makes the IvyCloud.verifyMail call again once the facade is initialized.
 */
public class DeferredVerifyMailTask implements Runnable
{
	private final IvyCloud cloud;
	private final int mailID;
	private final OnVerifiedListener listener;
	
	public DeferredVerifyMailTask( IvyCloud cloud, int mailID, OnVerifiedListener listener )
	{
		this.cloud = cloud;
		this.mailID = mailID;
		this.listener = listener;
	}
	
	
	@Override
	public void run()
	{
		cloud.verifyMail( mailID, listener );
	}
}
