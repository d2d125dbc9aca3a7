/*
 * Wraps the no-argument FacebookHelper.invite in a Runnable for posting.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.invite on the UI thread for Facebook4Unity.
 */
public class InviteTask implements Runnable
{
	@Override
	public void run()
	{
		FacebookHelper.invite();
	}
}
