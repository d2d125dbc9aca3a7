/*
 * Wraps the no-argument FacebookHelper.login in a Runnable for posting.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.login on the UI thread for Facebook4Unity.
 */
public class LoginTask implements Runnable
{
	@Override
	public void run()
	{
		FacebookHelper.login();
	}
}
