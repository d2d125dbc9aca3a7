/*
 * Holds the index, language, download flag and listener of a sales request. run calls the
 * requestSales overload that takes a LANG_CODE, so the language chosen when the task was made is
 * kept.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.LANG_CODE;
import com.h.a.z.u.IMyCloud.OnDataLoadedListener;

/**
 * Makes the IvyCloud.requestSales call again once the facade is initialized.
 */
public class DeferredSalesTask implements Runnable
{
	private final IvyCloud cloud;
	private final int idx;
	private final LANG_CODE lang;
	private final boolean download;
	private final OnDataLoadedListener dataListener;
	
	public DeferredSalesTask( IvyCloud cloud, int idx, LANG_CODE lang, boolean download, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.idx = idx;
		this.lang = lang;
		this.download = download;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		// Runs during Facade.onCreate when queued through runAfterInit.
		cloud.requestSales( idx, lang, download, dataListener );
	}
}
