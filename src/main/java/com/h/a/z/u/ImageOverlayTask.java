/*
 * Shows a sales image in its own window above the activity and takes it down again. The overlay
 * and its timer are stored in the IvyCloud through its static accessors, so tasks built with the
 * same cloud share one overlay slot and one timer, and removeOverlay clears both. run builds and
 * adds views, so it must execute on the activity's UI thread.
 */
package com.h.a.z.u;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Puts the sales image on the activity's window at x, y, in width by height. A click calls the
 * listener given to IvyCloud.setOnSalesClick and removes it; unclicked, a timer removes it.
 */
public class ImageOverlayTask implements Runnable
{
	/**
	 * Five seconds, in milliseconds, before an unclicked overlay is removed.
	 */
	private static final long SHOW_TIME = 5*1000;
	
	private final IvyCloud cloud;
	private final int width;
	private final Activity activity;
	private final int x;
	private final int height;
	private final String localFullPath;
	private final int y;
	
	public ImageOverlayTask( IvyCloud cloud, int width, Activity activity, int x, int height, String localFullPath, int y )
	{
		this.cloud = cloud;
		this.width = width;
		this.activity = activity;
		this.x = x;
		this.height = height;
		this.localFullPath = localFullPath;
		this.y = y;
	}
	
	
	@Override
	public void run()
	{
		// One sales overlay at a time: an earlier one is taken down first.
		removeOverlay();
		
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// decodeFile returns null for a missing or unreadable file, which leaves an empty image
		// that still takes clicks and is still removed by the timer.
		image.setImageBitmap(BitmapFactory.decodeFile(localFullPath));
		
		// setOverlayLayout stores the layout in the cloud and returns it, which is how
		// removeOverlay finds it later.
		RelativeLayout overlay = IvyCloud.setOverlayLayout( cloud, new RelativeLayout(activity) );
		overlay.addView( image, IvyCloud.setLayoutParams(cloud, new RelativeLayout.LayoutParams(width, height)) );
		overlay.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// The listener is read before removeOverlay, so the overlay is already gone when
				// the callback runs.
				Facade.ICallbackListener listener = IvyCloud.getSalesClickListener(cloud);
				removeOverlay();
				if ( null!=listener )
				{
					listener.onCallback();
				}
			}
		} );
		
		// FLAG_NOT_FOCUSABLE keeps key input with the activity while the overlay is shown.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams( width, height, x, y,
				WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT );
		// With LEFT and TOP gravity, x and y are offsets from the top-left corner.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		activity.getWindowManager().addView( overlay, IvyCloud.setWindowParams(cloud, params) );
		
		// The timer is a daemon, so it doesn't keep the process alive. Its task runs on the timer
		// thread, so it posts the removal to the UI thread.
		IvyCloud.setTimer( cloud, new Timer(true) ).schedule( new TimerTask()
		{
			@Override
			public void run()
			{
				activity.runOnUiThread( new Runnable()
				{
					@Override
					public void run()
					{
						removeOverlay();
					}
				} );
			}
		}, SHOW_TIME );
	}
	
	
	private void removeOverlay()
	{
		Timer timer = IvyCloud.getTimer(cloud);
		if ( null!=timer )
		{
			// Cancelling stops a pending removal from firing after this overlay has been clicked
			// or replaced.
			timer.cancel();
			IvyCloud.setTimer( cloud, null );
		}
		
		// The view is removed through the activity it was built with, taken from its context.
		RelativeLayout overlay = IvyCloud.getOverlayLayout(cloud);
		if ( null!=overlay )
		{
			((Activity) overlay.getContext()).getWindowManager().removeView(overlay);
			IvyCloud.setOverlayLayout( cloud, null );
		}
	}
}
