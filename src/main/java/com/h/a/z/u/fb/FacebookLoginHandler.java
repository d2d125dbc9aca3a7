/*
 * Only logs the login outcome, with the error message appended on failure. The game gets no
 * callback through this handler.
 */
package com.h.a.z.u.fb;

import com.h.a.z.u.u.PluginUtils;

/**
 * Reports the Facebook login result through PluginUtils.println.
 */
public class FacebookLoginHandler implements FacebookHelper.ILoginHandler
{
	@Override
	public void onSuccess()
	{
		PluginUtils.println("Facebook login succeeded");
	}
	
	
	@Override
	public void onError( String message )
	{
		PluginUtils.println("Facebook login failed: "+message);
	}
}
