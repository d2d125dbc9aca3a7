/*
 * Acts as the sign-in listener for one leaderboard page. On success it sends the page request
 * itself with the uid now stored, and routes the reply through IvyHttpReceiveHandler into the
 * LeaderBoardsDataCacheListener, so a retried reply is cached just like a first try.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the requestLeaderBoardsData request again; a failed sign-in
 * is reported to the caller. Last week's subclass asks for its own action.
 */
public class LeaderBoardsDataRetryListener implements OnDataLoadedListener
{
	private final String action;
	private final IvyCloud cloud;
	private final LeaderBoardsDataCacheListener cacheListener;
	private final String tag;
	private final int start;
	private final int count;
	private final OnDataLoadedListener dataListener;
	
	public LeaderBoardsDataRetryListener( IvyCloud cloud, LeaderBoardsDataCacheListener cacheListener, String tag, int start, int count, OnDataLoadedListener dataListener )
	{
		// "rank" is the action for this week's rows; the protected constructor lets a subclass
		// send a different one.
		this( "rank", cloud, cacheListener, tag, start, count, dataListener );
	}
	
	
	protected LeaderBoardsDataRetryListener( String action, IvyCloud cloud, LeaderBoardsDataCacheListener cacheListener, String tag, int start, int count, OnDataLoadedListener dataListener )
	{
		this.action = action;
		this.cloud = cloud;
		this.cacheListener = cacheListener;
		this.tag = tag;
		this.start = start;
		this.count = count;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// count is sent under the "end" name, so start 0 and count 20 send start=0 and end=20. The
		// uid is read now, after the sign-in.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(cacheListener),
				new String[]{"v", "1", "a", action, "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "tag", tag, "start", start+"", "end", count+""});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=dataListener )
		{
			// A failed sign-in goes straight to dataListener and skips the cache listener, so
			// nothing is stored.
			dataListener.onFailure(error);
		}
	}
}
