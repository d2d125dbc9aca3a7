/*
 * Adds nothing to SubmitScoreHandler. The reply body is ignored and only the outcome of the HTTP
 * call is reported.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnSubmitListener;

/**
 * Answers as SubmitScoreHandler does: SUCCESS for an accepted request and FAILURE for a refused one.
 */
public class SaveUserDataHandler extends SubmitScoreHandler
{
	public SaveUserDataHandler( IvyCloud cloud, OnSubmitListener listener )
	{
		super( cloud, listener );
	}
}
