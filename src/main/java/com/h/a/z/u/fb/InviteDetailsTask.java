/*
 * Captures the invite values when built, so that run can be posted later. run calls
 * FacebookHelper.invite with message and ids.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.invite on the UI thread for Facebook4Unity.
 */
public class InviteDetailsTask implements Runnable
{
	private final String message;
	private final String ids;
	private final String name;
	private final String link;
	
	public InviteDetailsTask( String message, String ids, String name, String link )
	{
		this.message = message;
		this.ids = ids;
		this.name = name;
		this.link = link;
	}
	
	
	@Override
	public void run()
	{
		FacebookHelper.invite( message, ids );
	}
}
