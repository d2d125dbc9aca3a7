/*
 * Checks the sign-in reply before anyone sees it. Only a non-empty "uid" string counts as success;
 * otherwise the whole reply text goes to onFailure.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

import org.json.JSONObject;

/**
 * Stores the uid of the sign-in's reply with IvyCloud.setUid, then tells the listener; a reply
 * without a uid is a failure.
 */
public class SignInHandler extends IvyHttpReceiveHandler
{
	private final IvyCloud cloud;
	
	public SignInHandler( IvyCloud cloud, OnDataLoadedListener listener )
	{
		super(listener);
		this.cloud = cloud;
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
		
		// An unparsable reply, a missing key and an empty uid all end here alike; {"uid":""}
		// fails.
		if ( null==uid || uid.length()<1 )
		{
			onFailure(res);
			return;
		}
		
		// setUid runs before the listener is told, so listeners that act on success already find
		// the uid.
		IvyCloud.setUid( cloud, uid );
		super.onSuccess(res);
	}
}
