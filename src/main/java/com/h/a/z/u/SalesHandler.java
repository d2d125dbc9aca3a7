/*
 * Handles the sales reply. When asked to download, it holds back the caller's success until the
 * image has been fetched and shown. The reply is parsed as JSON for the image URL and its
 * placement. HttpHelper's callback runs on the main thread, where the overlay is shown before the
 * listener is told. A parse or download error reaches the listener as onFailure.
 */
package com.h.a.z.u;

import android.app.Activity;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.u.HttpHelper;

import java.io.File;

import org.json.JSONObject;

/**
 * Passes the sales reply on. With download set, it first saves the reply's image in the app's
 * files, named by idx, and shows it with IvyCloud.showImageOverlay at the reply's x, y, w, h.
 */
public class SalesHandler extends IvyHttpReceiveHandler
{
	private final IvyCloud cloud;
	private final boolean download;
	private final int idx;
	
	public SalesHandler( IvyCloud cloud, OnDataLoadedListener dataListener, boolean download, int idx )
	{
		super(dataListener);
		this.cloud = cloud;
		this.download = download;
		this.idx = idx;
	}
	
	
	@Override
	public void onSuccess( final String res )
	{
		if ( !download )
		{
			super.onSuccess(res);
			return;
		}
		
		try
		{
			final JSONObject sales = new JSONObject(res);
			final Activity activity = IvyCloud.getActivity(cloud);
			// There is one file per idx: idx 2 gives sales_2.png. A later download with the same
			// idx writes over it.
			File image = new File(activity.getFilesDir(), "sales_"+idx+".png");
			
			HttpHelper.download(sales.getString("img"), image, new HttpHelper.HttpReceiveHandler()
			{
				@Override
				public void onSuccess( String path )
				{
					IvyCloud.showImageOverlay( cloud, activity, sales.optInt("x"), sales.optInt("y"), sales.optInt("w"), sales.optInt("h"), path );
					// SalesHandler.super reaches the parent's onSuccess from inside the anonymous
					// class. It passes the original reply text, not the file path.
					SalesHandler.super.onSuccess(res);
				}
				
				
				@Override
				public void onFailure( String error )
				{
					SalesHandler.this.onFailure(error);
				}
			});
		}
		catch (Exception e)
		{
			// A missing "img" key or an unparsable reply ends here. A missing x, y, w or h does
			// not fail, because optInt gives 0.
			onFailure(e.toString());
		}
	}
}
