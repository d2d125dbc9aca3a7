/*
 * Holds the language and listener of an all-leaderboards titles request. run passes them to the
 * same IvyCloud unchanged, so lang is the value given when the task was made, not the locale at
 * replay time.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestAllLeaderBoardsTitles call again once the facade is initialized.
 */
public class DeferredAllLeaderBoardsTitlesTask implements Runnable
{
	private final IvyCloud cloud;
	private final String lang;
	private final OnDataLoadedListener dataListener;
	
	public DeferredAllLeaderBoardsTitlesTask( IvyCloud cloud, String lang, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.lang = lang;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestAllLeaderBoardsTitles( lang, dataListener );
	}
}
