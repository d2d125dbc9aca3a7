/*
 * Wraps the no-argument FacebookHelper.challenge in a Runnable for posting.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.challenge on the UI thread for Facebook4Unity.
 */
public class ChallengeTask implements Runnable
{
	@Override
	public void run()
	{
		FacebookHelper.challenge();
	}
}
