/*
 * Captures name, message, link and picture when built, so that run can be posted later, and passes
 * all four in order to FacebookHelper.share.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.share on the UI thread for Facebook4Unity.
 */
public class ShareDetailsTask implements Runnable
{
	private final String name;
	private final String message;
	private final String link;
	private final String picture;
	
	public ShareDetailsTask( String name, String message, String link, String picture )
	{
		this.name = name;
		this.message = message;
		this.link = link;
		this.picture = picture;
	}
	
	
	@Override
	public void run()
	{
		FacebookHelper.share( name, message, link, picture );
	}
}
