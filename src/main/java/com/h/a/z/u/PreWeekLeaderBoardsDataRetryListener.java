/*
 * Differs from LeaderBoardsDataRetryListener only in the leading "prev_rank" argument it passes
 * up. Its constructor accepts only a PreWeekLeaderBoardsDataCacheListener, so a this-week cache
 * listener can't be passed by mistake.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the requestPreWeekLeaderBoardsData request again, as
 * LeaderBoardsDataRetryListener does for this week's; a failed sign-in is reported to the caller.
 */
public class PreWeekLeaderBoardsDataRetryListener extends LeaderBoardsDataRetryListener
{
	public PreWeekLeaderBoardsDataRetryListener( IvyCloud cloud, PreWeekLeaderBoardsDataCacheListener cacheListener, String tag, int start, int count, OnDataLoadedListener dataListener )
	{
		super( "prev_rank", cloud, cacheListener, tag, start, count, dataListener );
	}
}
