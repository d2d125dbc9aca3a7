/*
 * Captures message and ids when built, so that run can be posted later, and passes both to
 * FacebookHelper.invite.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.invite on the UI thread for Facebook4Unity.
 */
public class InviteMessageTask implements Runnable
{
	private final String message;
	private final String ids;
	
	public InviteMessageTask( String message, String ids )
	{
		this.message = message;
		this.ids = ids;
	}
	
	
	@Override
	public void run()
	{
		FacebookHelper.invite( message, ids );
	}
}
