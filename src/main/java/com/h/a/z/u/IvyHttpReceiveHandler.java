/*
 * Adapts the HTTP helper's callbacks to an OnDataLoadedListener, passing the body and the error
 * through unchanged.
 */
package com.h.a.z.u;

import com.h.a.z.u.u.HttpHelper;

/**
 * Hands a cloud reply to an OnDataLoadedListener: the body to onSuccess, the error to onFailure.
 */
public class IvyHttpReceiveHandler implements HttpHelper.HttpReceiveHandler
{
	private final IMyCloud.OnDataLoadedListener listener;
	
	public IvyHttpReceiveHandler( IMyCloud.OnDataLoadedListener listener )
	{
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String content )
	{
		// A null listener is allowed, and the reply is then dropped.
		if ( null!=listener )
		{
			listener.onSuccess(content);
		}
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=listener )
		{
			listener.onFailure(error);
		}
	}
}
