/*
 * Holds the start, count and listener of an all-leaderboards data request in final fields. When
 * run, it hands them to the same IvyCloud, so the replay asks for the page the caller first asked
 * for.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestAllLeaderBoardsData call again once the facade is initialized.
 */
public class DeferredAllLeaderBoardsDataTask implements Runnable
{
	private final IvyCloud cloud;
	private final int start;
	private final int count;
	private final OnDataLoadedListener dataListener;
	
	public DeferredAllLeaderBoardsDataTask( IvyCloud cloud, int start, int count, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.start = start;
		this.count = count;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		// Given to Facade.runAfterInit, this runs on whatever thread calls Facade.onCreate.
		cloud.requestAllLeaderBoardsData( start, count, dataListener );
	}
}
