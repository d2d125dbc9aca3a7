/*
 * Acts as the listener for a sign-in started for an all-leaderboards titles request. It keeps the
 * language and the caller listener so the titles can be asked for again with the same arguments.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the requestAllLeaderBoardsTitles request again; a failed
 * sign-in is reported to the caller.
 */
public class AllLeaderBoardsTitlesRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	private final String lang;
	
	public AllLeaderBoardsTitlesRetryListener( IvyCloud cloud, OnDataLoadedListener dataListener, String lang )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
		this.lang = lang;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The sign-in reply is ignored, and lang is the value captured when this retry was built.
		cloud.requestAllLeaderBoardsTitles( lang, dataListener );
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
