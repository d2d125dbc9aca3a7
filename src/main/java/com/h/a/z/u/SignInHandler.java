package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.u.HttpHelper;

import org.json.JSONObject;

/**
 * Stores the uid of the sign-in's reply with IvyCloud.setUid, then tells the listener; a reply
 * without a uid is a failure.
 */
public class SignInHandler implements HttpHelper.HttpReceiveHandler
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener listener;
	
	public SignInHandler( IvyCloud cloud, OnDataLoadedListener listener )
	{
		this.cloud = cloud;
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		String uid = null;
		try
		{
			uid = new JSONObject(res).getString("uid");
		}
		catch (Exception e)
		{ }
		
		if ( null==uid || uid.length()<1 )
		{
			onFailure(res);
			return;
		}
		
		IvyCloud.setUid( cloud, uid );
		if ( null!=listener )
		{
			listener.onSuccess(res);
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
