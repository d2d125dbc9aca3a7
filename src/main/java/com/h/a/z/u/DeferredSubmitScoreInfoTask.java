/*
 * Holds the submitName, score, info string and listener of a score submit. run calls the
 * four-argument submitScore, which is the form that reports a SUBMIT_RESULT to a listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnSubmitListener;

/**
 * Makes the IvyCloud.submitScore call again once the facade is initialized.
 */
public class DeferredSubmitScoreInfoTask implements Runnable
{
	private final IvyCloud cloud;
	private final String submitName;
	private final long score;
	private final String strInfo;
	private final OnSubmitListener listener;
	
	public DeferredSubmitScoreInfoTask( IvyCloud cloud, String submitName, long score, String strInfo, OnSubmitListener listener )
	{
		this.cloud = cloud;
		this.submitName = submitName;
		this.score = score;
		this.strInfo = strInfo;
		this.listener = listener;
	}
	
	
	@Override
	public void run()
	{
		cloud.submitScore( submitName, score, strInfo, listener );
	}
}
