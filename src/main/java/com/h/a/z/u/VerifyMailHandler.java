/*
 * Adds nothing to VerifyCodeHandler; an HTTP 200 gives true, and anything else gives false.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;

/**
 * Answers as VerifyCodeHandler does: true for an accepted request and false for a refused one.
 */
public class VerifyMailHandler extends VerifyCodeHandler
{
	public VerifyMailHandler( IvyCloud cloud, OnVerifiedListener listener )
	{
		super( cloud, listener );
	}
}
