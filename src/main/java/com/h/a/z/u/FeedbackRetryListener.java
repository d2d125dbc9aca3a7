/*
 * Acts as the sign-in listener for a feedback request. It keeps the contact type, contact and
 * message so that feedbackCloud can be called again with them once sign-in succeeds.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.CONTACT_TYPE;
import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Once the sign-in stores a uid, makes the feedbackCloud request again; a failed sign-in is
 * reported to the caller.
 */
public class FeedbackRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	private final CONTACT_TYPE type;
	private final String contact;
	private final String data;
	
	public FeedbackRetryListener( IvyCloud cloud, OnDataLoadedListener dataListener, CONTACT_TYPE type, String contact, String data )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
		this.type = type;
		this.contact = contact;
		this.data = data;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The sign-in reply is ignored; the feedback outcome goes to the caller's dataListener.
		cloud.feedbackCloud( type, contact, data, dataListener );
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// When there is no caller listener, the sign-in error is dropped.
		if ( null!=dataListener )
		{
			dataListener.onFailure(error);
		}
	}
}
