/*
 * Only logs the share outcome, with the error message appended on failure. The game gets no
 * callback through this handler.
 */
package com.h.a.z.u.fb;

import com.h.a.z.u.u.PluginUtils;

/**
 * Reports the Facebook share result through PluginUtils.println.
 */
public class FacebookShareHandler implements FacebookHelper.IShareHandler
{
	@Override
	public void onSuccess()
	{
		PluginUtils.println("Facebook share succeeded");
	}
	
	
	@Override
	public void onError( String message )
	{
		PluginUtils.println("Facebook share failed: "+message);
	}
}
