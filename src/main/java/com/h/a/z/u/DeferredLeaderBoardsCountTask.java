/*
 * Holds the language and listener of a leaderboard count request. run repeats
 * requestLeaderBoardsCount on the stored IvyCloud with both values unchanged.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestLeaderBoardsCount call again once the facade is initialized.
 */
public class DeferredLeaderBoardsCountTask implements Runnable
{
	private final IvyCloud cloud;
	private final String lang;
	private final OnDataLoadedListener dataListener;
	
	public DeferredLeaderBoardsCountTask( IvyCloud cloud, String lang, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.lang = lang;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestLeaderBoardsCount( lang, dataListener );
	}
}
