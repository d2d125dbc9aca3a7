/*
 * Holds the content, compress flag and submit listener of a save. run calls the three-argument
 * saveUserData on the stored IvyCloud, and the SUBMIT_RESULT goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnSubmitListener;

/**
 * Makes the IvyCloud.saveUserData call again once the facade is initialized.
 */
public class DeferredSaveUserDataTask implements Runnable
{
	private final IvyCloud cloud;
	private final String content;
	private final boolean compress;
	private final OnSubmitListener submitListener;
	
	public DeferredSaveUserDataTask( IvyCloud cloud, String content, boolean compress, OnSubmitListener submitListener )
	{
		this.cloud = cloud;
		this.content = content;
		this.compress = compress;
		this.submitListener = submitListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.saveUserData( content, compress, submitListener );
	}
}
