/*
 * Maps HTTP outcomes onto SUBMIT_RESULT, ignoring the reply body and the error text.
 * SaveUserDataHandler and SubmitNameHandler reuse it as it is.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnSubmitListener;
import com.h.a.z.u.IMyCloud.SUBMIT_RESULT;
import com.h.a.z.u.u.HttpHelper;

/**
 * Answers SUCCESS for an accepted request and FAILURE for a refused one.
 */
public class SubmitScoreHandler implements HttpHelper.HttpReceiveHandler
{
	private final OnSubmitListener listener;
	
	public SubmitScoreHandler( IvyCloud cloud, OnSubmitListener listener )
	{
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// With HttpHelper, onSuccess means status 200 whatever the body says. A null listener
		// makes either result silent.
		if ( null!=listener )
		{
			listener.onResult(SUBMIT_RESULT.SUCCESS);
		}
	}
	
	
	@Override
	public void onFailure( String error )
	{
		if ( null!=listener )
		{
			listener.onResult(SUBMIT_RESULT.FAILURE);
		}
	}
}
