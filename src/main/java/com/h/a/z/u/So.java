/*
 * Both methods are empty. a(Context) does nothing with the context, and the four-argument a always
 * returns null, so callers must expect null.
 */
package com.h.a.z.u;

import android.content.Context;

/**
 * Stand-in for the SDK's hidden native part. It loads no library and decodes nothing: both
 * calls return at once.
 */
public final class So
{
	private So() {}
	
	public static void a( Context context )
	{
	}
	
	
	public static Object a( Context context, String method, Class<?>[] types, Object[] args )
	{
		return null;
	}
}
