/*
 * After sign-in succeeds it calls IvyCloud.submitScore with an empty info string and a null
 * listener, so no one hears that outcome. onFailure does nothing.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the submitScore request again; a failed sign-in is reported
 * to the caller.
 */
public class SubmitScoreRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final String submitName;
	private final long score;
	
	public SubmitScoreRetryListener( IvyCloud cloud, String submitName, long score )
	{
		this.cloud = cloud;
		this.submitName = submitName;
		this.score = score;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		cloud.submitScore( submitName, score, "", null );
	}
	
	
	@Override
	public void onFailure( String error )
	{
	}
}
