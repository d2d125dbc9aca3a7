package unnamed;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IvyCloud;
import com.h.a.z.u.df.PluginConfig;

/**
 * Caches this week's rows under the tag's key and clears forceRefresh, then passes them on.
 */
public class LeaderBoardsDataCacheListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final String tag;
	private final OnDataLoadedListener dataListener;
	
	public LeaderBoardsDataCacheListener( IvyCloud cloud, String tag, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.tag = tag;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		PluginConfig.putDB( IvyCloud.LEADBOARD_PREFIX+tag, res );
		IvyCloud.setForceRefresh( cloud, false );
		
		if ( null!=dataListener )
		{
			dataListener.onSuccess(res);
		}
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
