/*
 * Holds the code and verify listener. run calls verifyCode on the stored IvyCloud, and the boolean
 * answer goes to that listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;

/**
 * Makes the IvyCloud.verifyCode call again once the facade is initialized.
 */
public class DeferredVerifyCodeTask implements Runnable
{
	private final IvyCloud cloud;
	private final String code;
	private final OnVerifiedListener verifyListener;
	
	public DeferredVerifyCodeTask( IvyCloud cloud, String code, OnVerifiedListener verifyListener )
	{
		this.cloud = cloud;
		this.code = code;
		this.verifyListener = verifyListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.verifyCode( code, verifyListener );
	}
}
