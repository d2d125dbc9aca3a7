/*
 * Wraps the caller's listener for a leaderboard page. A reply is written to PluginConfig's DB
 * under keyPrefix plus tag before it is passed on, so anyone reading that key from inside the
 * callback sees the new rows.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.df.PluginConfig;

/**
 * Caches this week's rows under the tag's key and clears forceRefresh, then passes them on; last
 * week's subclass gives its own key prefix.
 */
public class LeaderBoardsDataCacheListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final String keyPrefix;
	private final String tag;
	private final OnDataLoadedListener dataListener;
	
	public LeaderBoardsDataCacheListener( IvyCloud cloud, String tag, OnDataLoadedListener dataListener )
	{
		// Uses IvyCloud.LEADBOARD_PREFIX. A null tag still produces a key, ending in "null",
		// through string concatenation.
		this( IvyCloud.LEADBOARD_PREFIX, cloud, tag, dataListener );
	}
	
	
	protected LeaderBoardsDataCacheListener( String keyPrefix, IvyCloud cloud, String tag, OnDataLoadedListener dataListener )
	{
		this.keyPrefix = keyPrefix;
		this.cloud = cloud;
		this.tag = tag;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		PluginConfig.putDB( keyPrefix+tag, res );
		// This is cleared only on success; a failure leaves forceRefresh as it was.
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
