/*
 * Holds the pseudonym and listener of a sign-in. run calls signInCloud on the stored IvyCloud, and
 * the sign-in reply or error goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.signInCloud call again once the facade is initialized.
 */
public class DeferredSignInTask implements Runnable
{
	private final IvyCloud cloud;
	private final String pseudonym;
	private final OnDataLoadedListener listener;
	
	public DeferredSignInTask( IvyCloud cloud, String pseudonym, OnDataLoadedListener listener )
	{
		this.cloud = cloud;
		this.pseudonym = pseudonym;
		this.listener = listener;
	}
	
	
	@Override
	public void run()
	{
		cloud.signInCloud( pseudonym, listener );
	}
}
