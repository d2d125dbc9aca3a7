/*
 * Acts as the sign-in listener for a leaderboard count request. Once sign-in succeeds, it asks for
 * the count again with the same caller listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the requestLeaderBoardsCount request again; a failed sign-
 * in is reported to the caller.
 */
public class LeaderBoardsCountRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	
	public LeaderBoardsCountRetryListener( IvyCloud cloud, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The count request sends no language, so none is kept for the retry.
		cloud.requestLeaderBoardsCount( null, dataListener );
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// When there is no caller listener, the sign-in error is dropped.
		if ( null!=dataListener )
		{
			dataListener.onFailure(error);
		}
	}
}
