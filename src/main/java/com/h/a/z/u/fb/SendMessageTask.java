/*
 * Captures the message when built and passes it to FacebookHelper.send when run.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.send on the UI thread for Facebook4Unity.
 */
public class SendMessageTask implements Runnable
{
	private final String message;
	
	public SendMessageTask( String message )
	{
		this.message = message;
	}
	
	
	@Override
	public void run()
	{
		FacebookHelper.send( message );
	}
}
