/*
 * Waits for a sign-in attempt to finish. It then either repeats the leaderboard title request with
 * the same tag and language, or hands the sign-in's error to the caller's listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the requestLeaderBoardsTitle request again; a failed sign-
 * in is reported to the caller.
 */
public class LeaderBoardsTitleRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	private final String tag;
	private final String lang;
	
	public LeaderBoardsTitleRetryListener( IvyCloud cloud, OnDataLoadedListener dataListener, String tag, String lang )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
		this.tag = tag;
		this.lang = lang;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The caller's dataListener goes to the repeated request, so the reply goes to the caller
		// and does not come back here.
		cloud.requestLeaderBoardsTitle( tag, lang, dataListener );
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=dataListener )
		{
			dataListener.onFailure(error);
		}
	}
}
