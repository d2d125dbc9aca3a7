/*
 * Reuses LeaderBoardsDataCacheListener as it is, except for the key prefix
 * IvyCloud.LEADBOARD_PREV_PREFIX. That prefix keeps one tag's last-week rows apart from its
 * this-week rows.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Caches last week's rows under the tag's own key for last week, as LeaderBoardsDataCacheListener
 * does for this week's.
 */
public class PreWeekLeaderBoardsDataCacheListener extends LeaderBoardsDataCacheListener
{
	public PreWeekLeaderBoardsDataCacheListener( IvyCloud cloud, String tag, OnDataLoadedListener dataListener )
	{
		super( IvyCloud.LEADBOARD_PREV_PREFIX, cloud, tag, dataListener );
	}
}
