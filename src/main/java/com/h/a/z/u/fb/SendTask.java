/*
 * Wraps the no-argument FacebookHelper.send in a Runnable for posting.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.send on the UI thread for Facebook4Unity.
 */
public class SendTask implements Runnable
{
	@Override
	public void run()
	{
		FacebookHelper.send();
	}
}
