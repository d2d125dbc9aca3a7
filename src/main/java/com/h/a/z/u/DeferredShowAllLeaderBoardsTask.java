/*
 * Holds only the IvyCloud, because showAllLeaderBoards takes no arguments; run calls it on that
 * instance.
 */
package com.h.a.z.u;

/**
 * Makes the IvyCloud.showAllLeaderBoards call again once the facade is initialized.
 */
public class DeferredShowAllLeaderBoardsTask implements Runnable
{
	private final IvyCloud cloud;
	
	public DeferredShowAllLeaderBoardsTask( IvyCloud cloud )
	{
		this.cloud = cloud;
	}
	
	
	@Override
	public void run()
	{
		cloud.showAllLeaderBoards();
	}
}
