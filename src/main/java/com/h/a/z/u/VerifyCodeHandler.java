/*
 * Turns the HTTP outcome into a boolean for OnVerifiedListener. Any 200 reply counts as true
 * whatever its body, and any other status or error as false. VerifyMailHandler reuses it.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;
import com.h.a.z.u.u.HttpHelper;

/**
 * Answers true for an accepted request and false for a refused one.
 */
public class VerifyCodeHandler implements HttpHelper.HttpReceiveHandler
{
	private final OnVerifiedListener listener;
	
	public VerifyCodeHandler( IvyCloud cloud, OnVerifiedListener listener )
	{
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		if ( null!=listener )
		{
			listener.onVerified(true);
		}
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=listener )
		{
			listener.onVerified(false);
		}
	}
}
