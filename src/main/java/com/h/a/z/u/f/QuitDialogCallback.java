/*
 * Serves as the quit dialog's confirm callback for Facade. Confirming calls onDestroy on the
 * adaptor given at construction.
 */
package com.h.a.z.u.f;

import com.h.a.z.u.Facade;

/**
 * Closes the payment adaptor when the player confirms the quit dialog.
 */
public class QuitDialogCallback implements Facade.ICallbackListener
{
	private final AbsPaymentAdaptor adaptor;
	
	public QuitDialogCallback( AbsPaymentAdaptor adaptor )
	{
		this.adaptor = adaptor;
	}
	
	
	@Override
	public void onCallback()
	{
		adaptor.onDestroy();
	}
}
