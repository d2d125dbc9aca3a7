package unnamed;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IvyCloud;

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
