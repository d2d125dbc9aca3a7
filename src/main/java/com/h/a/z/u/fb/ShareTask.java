/*
 * Wraps the no-argument FacebookHelper.share in a Runnable for posting.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.share on the UI thread for Facebook4Unity.
 */
public class ShareTask implements Runnable
{
	@Override
	public void run()
	{
		FacebookHelper.share();
	}
}
