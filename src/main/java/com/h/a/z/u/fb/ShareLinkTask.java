/*
 * Captures name and link, and calls the four-argument FacebookHelper.share with null for the
 * message and the picture.
 */
package com.h.a.z.u.fb;

/**
 * Runs FacebookHelper.share on the UI thread for Facebook4Unity.
 */
public class ShareLinkTask implements Runnable
{
	private final String name;
	private final String link;
	
	public ShareLinkTask( String name, String link )
	{
		this.name = name;
		this.link = link;
	}
	
	
	@Override
	public void run()
	{
		FacebookHelper.share( name, null, link, null );
	}
}
