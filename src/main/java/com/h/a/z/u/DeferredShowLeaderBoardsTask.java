/*
 * Holds the IvyCloud and a leaderboard tag; run calls showLeaderBoards with the tag given when the
 * task was made.
 */
package com.h.a.z.u;

/**
 * Makes the IvyCloud.showLeaderBoards call again once the facade is initialized.
 */
public class DeferredShowLeaderBoardsTask implements Runnable
{
	private final IvyCloud cloud;
	private final String tag;
	
	public DeferredShowLeaderBoardsTask( IvyCloud cloud, String tag )
	{
		this.cloud = cloud;
		this.tag = tag;
	}
	
	
	@Override
	public void run()
	{
		cloud.showLeaderBoards( tag );
	}
}
