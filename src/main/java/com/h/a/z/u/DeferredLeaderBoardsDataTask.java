/*
 * Holds the tag, start, count and listener of one leaderboard page request. run repeats
 * requestLeaderBoardsData on the stored IvyCloud, so the same tag and range are asked for as in
 * the first call.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestLeaderBoardsData call again once the facade is initialized.
 */
public class DeferredLeaderBoardsDataTask implements Runnable
{
	private final IvyCloud cloud;
	private final String tag;
	private final int start;
	private final int count;
	private final OnDataLoadedListener dataListener;
	
	public DeferredLeaderBoardsDataTask( IvyCloud cloud, String tag, int start, int count, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.tag = tag;
		this.start = start;
		this.count = count;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestLeaderBoardsData( tag, start, count, dataListener );
	}
}
