/*
 * Acts as the listener for a sign-in started for an all-leaderboards data request. It keeps that
 * request's start, count and caller listener so the same page can be asked for again afterwards.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the requestAllLeaderBoardsData request again; a failed
 * sign-in is reported to the caller.
 */
public class AllLeaderBoardsDataRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	private final int start;
	private final int count;
	
	public AllLeaderBoardsDataRetryListener( IvyCloud cloud, OnDataLoadedListener dataListener, int start, int count )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
		this.start = start;
		this.count = count;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The sign-in reply res is not used; the retry relies only on the values captured in the
		// constructor.
		cloud.requestAllLeaderBoardsData( start, count, dataListener );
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
