/*
 * Turns the reply to a new-mail check into a boolean for an OnVerifiedListener.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;
import com.h.a.z.u.u.HttpHelper;
import org.json.JSONObject;

/**
 * Answers the reply's "new" flag; a refusal or an unreadable reply answers false.
 */
public class HasNewMailHandler implements HttpHelper.HttpReceiveHandler
{
	private final OnVerifiedListener listener;
	
	public HasNewMailHandler( IvyCloud cloud, OnVerifiedListener listener )
	{
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		boolean hasNew = false;
		try
		{
			// This throws for text that isn't JSON, for a missing "new" key, and for a value that
			// is neither a boolean nor the string true or false. Each of these leaves hasNew
			// false.
			hasNew = new JSONObject(res).getBoolean("new");
		}
		catch (Exception e)
		{ }
		
		if ( null!=listener )
		{
			listener.onVerified(hasNew);
		}
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=listener )
		{
			// The caller can't tell a failed request apart from having no new mail.
			listener.onVerified(false);
		}
	}
}
