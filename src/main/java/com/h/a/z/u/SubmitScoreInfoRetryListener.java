/*
 * Keeps the tag, score and info of the first attempt. Once sign-in ends well it posts the submit
 * request itself, and the SubmitScoreHandler reports SUCCESS or FAILURE to the caller.
 */
package com.h.a.z.u;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IMyCloud.OnSubmitListener;
import com.h.a.z.u.IMyCloud.SUBMIT_RESULT;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpHelper;

/**
 * Once the sign-in stores a uid, makes the submitScore request again; a failed sign-in is reported
 * to the caller.
 */
public class SubmitScoreInfoRetryListener implements OnDataLoadedListener
{
	private final IvyCloud cloud;
	private final SubmitScoreHandler handler;
	private final String submitName;
	private final long score;
	private final String strInfo;
	private final OnSubmitListener listener;
	
	public SubmitScoreInfoRetryListener( IvyCloud cloud, SubmitScoreHandler handler, String submitName, long score, String strInfo, OnSubmitListener listener )
	{
		this.cloud = cloud;
		this.handler = handler;
		this.submitName = submitName;
		this.score = score;
		this.strInfo = strInfo;
		this.listener = listener;
	}
	
	
	@Override
	public void onSuccess( String res )
	{
		// The score is sent in decimal: 1500L becomes "1500". submitName goes in the tag field,
		// strInfo in info, and the uid is read now, after sign-in stored it.
		HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, handler,
				new String[]{"v", "1", "a", "submit", "appid", cloud.getAppID(), "uid", IvyCloud.getUid(cloud), "tag", submitName, "score", score+"", "info", strInfo});
	}
	
	
	@Override
	public void onFailure( String error )
	{
		// The sign-in's error text is dropped; the listener gets only FAILURE.
		if ( null!=listener )
		{
			listener.onResult(SUBMIT_RESULT.FAILURE);
		}
	}
}
