/*
 * Keeps one shared instance that records whether setup has run and holds a queue of Runnables.
 * onCreate loads PluginConfig from the activity, marks the instance initialized, then runs each
 * queued task once, in the order added, on the calling thread. The other methods read or write
 * PluginConfig values or show a quit dialog.
 */
package com.h.a.z.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.h.a.z.u.df.PluginConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The SDK's entry point. The host calls onCreate on its main activity; calls made before that are
 * queued with runAfterInit and replayed in order once the config is loaded.
 */
public final class Facade
{
	private static final Facade INSTANCE = new Facade();
	private static final String UNIQUE_ID_KEY = ".SDK.UNIQUE_ID";
	
	public boolean initialized = false;
	private final List<Runnable> afterInit = new ArrayList<Runnable>();
	
	public interface ICallbackListener
	{
		public void onCallback();
	}
	
	
	private Facade() {}
	
	public static Facade Instance()
	{
		return INSTANCE;
	}
	
	
	public void onCreate( Activity activity )
	{
		PluginConfig.load(activity);
		// This is set before the replay, so a replayed task that checks initialized already reads
		// true.
		initialized = true;
		
		// The queue is copied and cleared first. A task that calls runAfterInit during the loop
		// then adds to the emptied list rather than the one being iterated, which would throw
		// ConcurrentModificationException.
		List<Runnable> tasks = new ArrayList<Runnable>(afterInit);
		afterInit.clear();
		for ( Runnable task : tasks )
		{
			task.run();
		}
	}
	
	
	public void runAfterInit( Runnable task )
	{
		// This only queues, even after onCreate has run; such a task waits for a later onCreate,
		// so an initialized caller should call directly.
		afterInit.add(task);
	}
	
	
	/**
	 * A random id made on first use and kept in PluginConfig's DB, so it stays for this install.
	 */
	public String getUniqueIdentifier()
	{
		String id = PluginConfig.getDB(UNIQUE_ID_KEY, "");
		// The "" default makes a first run fall through to a new UUID, and a stored empty value is
		// handled the same way.
		if ( id.length()<1 )
		{
			id = UUID.randomUUID().toString();
			PluginConfig.putDB(UNIQUE_ID_KEY, id);
		}
		
		return id;
	}
	
	
	public int getProperty( String name, int value )
	{
		return PluginConfig.getProperty(name, value);
	}
	
	
	public static String getLangCode()
	{
		// Returns only the language part of the default locale, for example "en" for en_US. It may
		// name a language that LANG_CODE lacks.
		return Locale.getDefault().getLanguage();
	}
	
	
	/**
	 * Asks whether to quit; confirming calls the listener, then finishes the activity.
	 */
	public static void showQuitDlg( final Activity activity, final ICallbackListener listener )
	{
		new AlertDialog.Builder(activity)
			.setMessage("Quit the game?")
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					if ( null!=listener )
					{
						listener.onCallback();
					}
					// The listener runs before finish; cancel only dismisses the dialog.
					activity.finish();
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}
}
