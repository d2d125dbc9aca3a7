/*
 * Holds the contact type, contact, message data and listener of a feedback request. run calls
 * feedbackCloud with them in that order, so the result reaches the listener given when the call
 * was first made.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.CONTACT_TYPE;
import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.feedbackCloud call again once the facade is initialized.
 */
public class DeferredFeedbackTask implements Runnable
{
	private final IvyCloud cloud;
	private final CONTACT_TYPE type;
	private final String contact;
	private final String data;
	private final OnDataLoadedListener dataListener;
	
	public DeferredFeedbackTask( IvyCloud cloud, CONTACT_TYPE type, String contact, String data, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.type = type;
		this.contact = contact;
		this.data = data;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		// Given to Facade.runAfterInit, this runs during Facade.onCreate.
		cloud.feedbackCloud( type, contact, data, dataListener );
	}
}
