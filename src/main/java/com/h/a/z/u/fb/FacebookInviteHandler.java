/*
 * Only logs the invite outcome, with the error message appended on failure. The game gets no
 * callback through this handler.
 */
package com.h.a.z.u.fb;

import com.h.a.z.u.u.PluginUtils;

/**
 * Reports the Facebook invite result through PluginUtils.println.
 */
public class FacebookInviteHandler implements FacebookHelper.IInviteHandler
{
	@Override
	public void onSuccess()
	{
		PluginUtils.println("Facebook invite succeeded");
	}
	
	
	@Override
	public void onError( String message )
	{
		PluginUtils.println("Facebook invite failed: "+message);
	}
}
