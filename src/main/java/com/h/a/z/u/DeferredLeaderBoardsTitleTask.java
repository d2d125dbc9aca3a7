/*
 * Holds the tag, language and listener of a single leaderboard title request. run repeats
 * requestLeaderBoardsTitle with them, passing tag first, then lang.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestLeaderBoardsTitle call again once the facade is initialized.
 */
public class DeferredLeaderBoardsTitleTask implements Runnable
{
	private final IvyCloud cloud;
	private final String tag;
	private final String lang;
	private final OnDataLoadedListener dataListener;
	
	public DeferredLeaderBoardsTitleTask( IvyCloud cloud, String tag, String lang, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.tag = tag;
		this.lang = lang;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		// Runs during Facade.onCreate when queued through runAfterInit.
		cloud.requestLeaderBoardsTitle( tag, lang, dataListener );
	}
}
