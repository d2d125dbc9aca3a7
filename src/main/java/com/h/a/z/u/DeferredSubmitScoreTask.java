/*
 * Holds the submitName and score. run calls the two-argument submitScore, which takes no listener,
 * so no outcome comes back to the caller.
 */
package com.h.a.z.u;

/**
 * Makes the IvyCloud.submitScore call again once the facade is initialized.
 */
public class DeferredSubmitScoreTask implements Runnable
{
	private final IvyCloud cloud;
	private final String submitName;
	private final long score;
	
	public DeferredSubmitScoreTask( IvyCloud cloud, String submitName, long score )
	{
		this.cloud = cloud;
		this.submitName = submitName;
		this.score = score;
	}
	
	
	@Override
	public void run()
	{
		cloud.submitScore( submitName, score );
	}
}
