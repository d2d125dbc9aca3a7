/*
 * Singleton client for a cloud HTTP API that signs the device in and then runs leaderboard, mail,
 * notice, sales, name, score, user-data, code-verification and feedback requests. Most public
 * request methods follow one chain. If the Facade is not yet initialized, the call is wrapped in a
 * deferred task for runAfterInit. Otherwise checkReady requires that onCreate stored an activity
 * and the network is up, and ensureSignedIn either confirms a uid or starts sign-in with a retry
 * listener. Only then does HttpHelper.makeRequest post a flat key/value array to
 * PluginConfig.CLOUD_API_URL. The static accessors let the companion listener and task classes
 * read and set private state such as uid, overlay views, timer and forceRefresh.
 */
package com.h.a.z.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.HttpHelper;
import com.h.a.z.u.u.PluginUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class IvyCloud implements IMyCloud
{
	private static final byte VERSION = 1;
	private static final String TAG = "IvyCloud";
	
	/**
	 * Eagerly created sole instance; with the private constructor, Instance() is the only way to
	 * obtain it.
	 */
	private static final IvyCloud INSTANCE = new IvyCloud();
	
	/**
	 * Prefix joined with a board tag to form the PluginConfig DB key for cached current rows, e.g.
	 * tag "week" reads ".IVY.LEADBOARD.week".
	 */
	public static final String LEADBOARD_PREFIX	=	".IVY.LEADBOARD.";
	/**
	 * Same scheme as LEADBOARD_PREFIX but for the previous week's rows, so both caches for one tag
	 * can coexist.
	 */
	public static final String LEADBOARD_PREV_PREFIX	=	".IVY.PREV.LEADBOARD.";
	/**
	 * DB key for the millisecond time of the last forced leaderboard fetch; current-week and
	 * previous-week requests share it, so refreshing one restarts the 10-minute window for both.
	 */
	private static final String LEADBOARD_TIME_KEY	=	".IVY.GET.LEADBOARD.TIME";
	/**
	 * Row count the two show methods request, always from start 0.
	 */
	private static final int LEADBOARD_DIALOG_ROWS	=	10;
	
	/**
	 * Shared Facade; its initialized flag decides whether each request runs now or is deferred
	 * through runAfterInit.
	 */
	private final Facade facade = Facade.Instance();
	private Activity activity;
	/**
	 * uid stays null until sign-in sets it through setUid, and signInCloud clears it again;
	 * uniqueId and appId are filled lazily and then reused.
	 */
	private String uid, uniqueId = null, appId = null;
	private RelativeLayout overlayLayout = null;
	private WindowManager.LayoutParams windowParams = null;
	private RelativeLayout.LayoutParams layoutParams = null;
	private Timer timer = null;
	private Facade.ICallbackListener salesClickListener = null;
	
	/**
	 * Starts true, so the first leaderboard request in a process goes to the network; this file
	 * only ever sets it back to true, and clearing it happens through setForceRefresh.
	 */
	private boolean forceRefresh = true;
	
	/**
	 * Created lazily by getPrefs; stays null while no activity has been given.
	 */
	private SharedPreferences prefs = null;

	private IvyCloud() {}
	
	public static IvyCloud Instance()
	{
		return INSTANCE;
	}
	
	
	/*
	 * Accessors used by the listener and task classes beside it.
	 */
	public static WindowManager.LayoutParams setWindowParams( IvyCloud cloud, WindowManager.LayoutParams windowParams )
	{
		// Each setter returns the value it stored so callers can assign and use it in one
		// expression.
		cloud.windowParams = windowParams;
		return windowParams;
	}
	
	
	public static RelativeLayout.LayoutParams setLayoutParams( IvyCloud cloud, RelativeLayout.LayoutParams layoutParams )
	{
		cloud.layoutParams = layoutParams;
		return layoutParams;
	}
	
	
	public static RelativeLayout setOverlayLayout( IvyCloud cloud, RelativeLayout overlayLayout )
	{
		cloud.overlayLayout = overlayLayout;
		return overlayLayout;
	}
	
	
	public static String getUid( IvyCloud cloud )
	{
		return cloud.uid;
	}
	
	
	public static String setUid( IvyCloud cloud, String uid )
	{
		cloud.uid = uid;
		return uid;
	}
	
	
	public static Timer setTimer( IvyCloud cloud, Timer timer )
	{
		cloud.timer = timer;
		return timer;
	}
	
	
	public static void showImageOverlay( IvyCloud cloud, Activity activity, int x, int y, int width, int height, String localFullPath )
	{
		// Forwards to the private instance method so helper classes can trigger the overlay.
		cloud.showImageOverlay( activity, x, y, width, height, localFullPath );
	}
	
	
	public static boolean setForceRefresh( IvyCloud cloud, boolean forceRefresh )
	{
		cloud.forceRefresh = forceRefresh;
		return forceRefresh;
	}
	
	
	public static int readMailVersion( IvyCloud cloud )
	{
		return cloud.readMailVersion();
	}
	
	
	public static String storeMailVersion( IvyCloud cloud, String res )
	{
		return cloud.storeMailVersion( res );
	}
	
	
	public static RelativeLayout getOverlayLayout( IvyCloud cloud )
	{
		return cloud.overlayLayout;
	}
	
	
	public static WindowManager.LayoutParams getWindowParams( IvyCloud cloud )
	{
		return cloud.windowParams;
	}
	
	
	public static RelativeLayout.LayoutParams getLayoutParams( IvyCloud cloud )
	{
		return cloud.layoutParams;
	}
	
	
	public static Timer getTimer( IvyCloud cloud )
	{
		return cloud.timer;
	}
	
	
	public static Facade.ICallbackListener getSalesClickListener( IvyCloud cloud )
	{
		return cloud.salesClickListener;
	}
	
	
	public static Activity getActivity( IvyCloud cloud )
	{
		return cloud.activity;
	}
	
	
	/**
	 * Needs the activity from onCreate; before that it returns null, so callers wrap its use in
	 * try/catch.
	 */
	private SharedPreferences getPrefs()
	{
		if ( null==prefs && null!=activity )
		{
			// Private preferences file that holds MAIL_VERSION.
			prefs = activity.getSharedPreferences(".SDK.HLC", Context.MODE_PRIVATE);
		}
		
		return prefs;
	}
	
	
	/**
	 * Stores the "v" field of the response as the mail version;
	 * returns the response, or "{}" when it can't be read.
	 */
	private String storeMailVersion(String res)
	{
		// Example: res "{\"v\":3}" stores 3 and returns res unchanged; res that is not JSON, lacks
		// "v", or arrives before onCreate (null prefs throws) makes the method return "{}".
		String mailAttach = res;
		try
		{
			SharedPreferences prefs = getPrefs();
			int newVersion = new JSONObject(res).getInt("v");
			// commit writes synchronously, so the new version is readable by the next
			// readMailVersion call.
			prefs.edit().putInt("MAIL_VERSION", newVersion).commit();
		}
		catch (Exception e)
		{
			mailAttach = "{}";
		}
		
		return mailAttach;
	}
	
	
	private void showImageOverlay( final Activity activity, final int x, final int y, final int width, final int height, final String localFullPath )
	{
		// Without an activity, or when the image file does not exist, the method does nothing and
		// reports nothing.
		if ( null!=activity )
		{
			File f = new File(localFullPath);
			if (f.exists())
			{
				// View changes must happen on the UI thread, so the overlay work is posted as a
				// Runnable.
				activity.runOnUiThread( new ImageOverlayTask( this, width, activity, x, height, localFullPath, y ) );
			}
		}
	}
	
	
	
	/**
	 * ensure signed in: 
	 * 		you should ensure SignIn(cloud api need uid) before do the async http request.
	 * 
	 * 		Without a uid this starts the sign-in and returns false; the given listener
	 * 		is then handed to the sign-in so the request can be made again.
	 */
	private boolean ensureSignedIn( final OnDataLoadedListener dataListener )
	{
		// Fetched from the Facade once; a later signInCloud replaces it with the pseudonym it was
		// given.
		if ( null==uniqueId )
		{
			uniqueId = facade.getUniqueIdentifier();
		}
		
		// Because signInCloud clears uid and only the sign-in handler sets it, each call made
		// while a sign-in is still pending starts another sign-in request.
		if ( null==uid )
		{
			if ( null != dataListener )
			{
				signInCloud( uniqueId, new SignInWrapperListener(this, dataListener) );
			}
			else
			{
				signInCloud( uniqueId, null );
			}
			
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * checks that onCreate was called and the network is available
	 */
	private boolean checkReady()
	{
		// The activity is checked first because the network test below needs it as its Context.
		if ( null==activity || !PluginConfig.hasInit() )
		{
			PluginUtils.println("Please call IvyCloud.onCreate() first!");
			
			return false;
		}
		
		if ( !CommonUtil.isNetAvailable(activity) )
		{
			PluginUtils.println("Please connect to the network!");
			
			return false;
		}
		
		return true;
	}
	
	
	private int readMailVersion()
	{
		// Returns 0 when nothing is stored yet or when prefs is null and the resulting exception
		// is swallowed.
		int mailVersion = 0;
		
		try
		{
			SharedPreferences prefs = getPrefs();
			mailVersion = prefs.getInt("MAIL_VERSION", 0);
		}
		catch (Exception e)
		{ }
		
		return mailVersion;
	}
	
	
	@Override
	public void feedbackCloud(final CONTACT_TYPE type, final String contact, final String data, final OnDataLoadedListener dataListener)
	{
		// Same gate order as the other requests: defer until init, fail with code "10001" when not
		// ready, otherwise require a uid before sending.
		if ( !facade.initialized )
		{
			facade.runAfterInit( new DeferredFeedbackTask(this, type, contact, data, dataListener) );
		}
		else if ( !checkReady() )
		{
			if (null!=dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if ( ensureSignedIn(new FeedbackRetryListener(this, dataListener, type, contact, data)) )
		{
			// The array alternates keys and values; "v" is the protocol version and "a" selects
			// the server action.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "feedback", "appid", getAppID(), 
					"uid", uid, "type", type.toString(), "contact", contact, "data", data});
		}
	}
	

	/**
	 * Returns the cloud app id, read once from the "ivy_cloud_appid" property.
	 */
	public String getAppID()
	{
		if ( null == appId )
		{
			// Concatenation with "" makes the result a String; a null property would be cached as
			// the text "null" and never reread.
			appId = Facade.Instance().getProperty("ivy_cloud_appid", PluginConfig.CONF_APPID) + "";
		}
		
		return appId;
	}
	
	
	/**
	 * Returns the cloud uid, starting the sign-in when there is none yet.
	 */
	@Override
	public String getUID()
	{
		// On the first call this starts sign-in and returns null, because the uid arrives
		// asynchronously.
		ensureSignedIn(null);
		return uid;
	}
	
	
	/**
	 * must call this method before using all methods below
	 */
	public void onCreate( final Activity activity )
	{
		// The activity is stored before sign-in so that checkReady inside signInCloud can pass.
		this.activity = activity;
		ensureSignedIn(null);
	}
	
	
	@Override
	public void requestAllLeaderBoardsData( final int start, final int count,
			final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredAllLeaderBoardsDataTask(this, start, count, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if ( ensureSignedIn(new AllLeaderBoardsDataRetryListener(this, dataListener, start, count)) )
		{
			// The caller's count is sent as the "end" parameter.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "rank", "appid", getAppID(), "uid", uid, "start", start+"", "end", count+""});
		}
	}
	
	
	@Override
	public void requestAllLeaderBoardsTitles( final String lang, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredAllLeaderBoardsTitlesTask(this, lang, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if (ensureSignedIn( new AllLeaderBoardsTitlesRetryListener(this, dataListener, lang) ))
		{
			// Titles for all boards: no tag is sent, only lang.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "title", "appid", getAppID(), "uid", uid, "lang", lang});
		}
	}
	

	@Override
	public void requestExtra( final int version, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredExtraTask(this, version, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Needs no sign-in and sends no uid; the server receives only the app id and the
			// caller's version.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "extra", "appid", getAppID(), "version", version+""});
		}
	}
	
	
	@Override
	public void requestExtra( final int version, final String key, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredExtraKeyTask(this, version, key, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Same as the other requestExtra but narrowed to one key.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "extra", "appid", getAppID(), "version", version+"", "key", key});
		}
	}
	
	
	@Override
	public void requestHasNewMail( final OnVerifiedListener verifyListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredHasNewMailTask(this, verifyListener) );
		}
		else if (!checkReady())
		{
			if (null != verifyListener)
			{
				// When not ready the listener hears false, the same answer as "no new mail".
				verifyListener.onVerified(false);
			}
		}
		else
		{
			// One handler is built up front and shared by the direct request and the retry
			// listener, so both paths deliver results the same way.
			HasNewMailHandler hl = new HasNewMailHandler(this, verifyListener);
			
			if ( ensureSignedIn(new HasNewMailRetryListener(this, hl, verifyListener)) )
			{
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, hl,
						new String[]{"v", "1", "a", "mail_check_sync", "appid", getAppID(), "uid", uid, "version", readMailVersion()+""});
			}
		}
	}

	
	@Override
	public void requestLeaderBoardsCount( final String lang, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredLeaderBoardsCountTask(this, lang, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if ( ensureSignedIn(new LeaderBoardsCountRetryListener(this, dataListener)) )
		{
			// Asks for the number of boards; lang is kept only for the deferred task and is not
			// sent.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "count", "appid", getAppID(), "uid", uid});
		}
	}

	
	@Override
	public void requestLeaderBoardsData( final String tag, final int start, final int count,
			final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredLeaderBoardsDataTask(this, tag, start, count, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Decides between the network and the cached rows for this tag.
			long requestTime = System.currentTimeMillis();
			
			//tick时间超过10min,强制刷新
			if ( !forceRefresh )
			{
				long prevTime = PluginConfig.getDB( LEADBOARD_TIME_KEY, 0L );
				// Example: last forced fetch at 1,000,000 ms, now 1,700,000 ms: the gap of 700,000
				// exceeds 600,000 (10 minutes), so the fetch is forced.
				if ( requestTime-prevTime > 10*60*1000 )
				{
					forceRefresh = true;
				}
			}
			
			
			if ( forceRefresh )
			{
				// The time is saved before the reply arrives, so a failed fetch still starts a new
				// 10-minute window.
				PluginConfig.putDB( LEADBOARD_TIME_KEY, requestTime );
				
				// The cache listener wraps the caller's listener with the tag, and
				// IvyHttpReceiveHandler wraps it in turn.
				LeaderBoardsDataCacheListener l = new LeaderBoardsDataCacheListener( this, tag, dataListener );
				
				if ( ensureSignedIn(new LeaderBoardsDataRetryListener(this, l, tag, start, count, dataListener)) )
				{
					HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(l), new String[]{"v",
						"1", "a", "rank", "appid", getAppID(), "uid", uid, "tag", tag, "start", start+"", "end", count+""});
				}
			}
			else
			{
				String key = LEADBOARD_PREFIX+tag;
				String cache = PluginConfig.getDB( key, "" );
				// An empty cache forces a refresh and recurses once; because forceRefresh is now
				// true, the recursion takes the network branch and cannot loop.
				if ( cache.length()<1 )
				{
					forceRefresh = true;
					requestLeaderBoardsData( tag, start, count, dataListener );
				}
				else
				{
					if ( null!=dataListener )
					{
						// Cached rows are handed back synchronously, on the caller's thread.
						dataListener.onSuccess(cache);
					}
				}
			}
		}
	}
	

	@Override
	public void requestLeaderBoardsTitle( final String tag, final String lang, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredLeaderBoardsTitleTask(this, tag, lang, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if (ensureSignedIn(new LeaderBoardsTitleRetryListener(this, dataListener, tag, lang)))
		{
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "title", "appid", getAppID(), "uid", uid, "tag", tag, "lang", lang});
		}
	}
	

	@Override
	public void requestMSecTime( final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredMSecTimeTask(this, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Server time request; needs neither sign-in nor a uid.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "msectime", "appid", getAppID()});
		}
	}

	
	@Override
	public void requestMail( final int start, final int end, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredMailTask(this, start, end, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Built before the sign-in check so the same handler instance serves the retry path.
			MailListHandler l
				= new MailListHandler( this, dataListener );
			
			if ( ensureSignedIn(new MailListRetryListener(this, l, start, end, dataListener)) )
			{
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, l,
						new String[]{"v", "1", "a", "mail_list", "appid", getAppID(), "uid", uid, "start", start+"", "end", end+"", "version", readMailVersion()+""});
			}
		}
	}

	
	@Override
	public void requestName( final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredNameTask(this, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if (ensureSignedIn(new NameRetryListener(this, dataListener)))
		{
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "name", "appid", getAppID(), "uid", uid});
		}
	}


	@Override
	public void requestNotice( final OnDataLoadedListener dataListener )
	{
		// This request skips checkReady, so it still tries to send before onCreate or without a
		// network; it needs a uid but does not send it.
		if ( !facade.initialized )
		{
			facade.runAfterInit( new DeferredNoticeTask(this, dataListener) );
		}
		else if (ensureSignedIn(new NoticeRetryListener(this, dataListener)))
		{
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "notice", "appid", getAppID()});
		}
	}

	
	@Override
	public void requestPreWeekLeaderBoardsData( final String tag, final int start, final int count,
			final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredPreWeekLeaderBoardsDataTask(this, tag, start, count, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Same flow as requestLeaderBoardsData, but it uses the "prev_rank" action and its own
			// cache key while sharing the timestamp key.
			long requestTime = System.currentTimeMillis();
			
			//tick时间超过10min,强制刷新
			if ( !forceRefresh )
			{
				long prevTime = PluginConfig.getDB( LEADBOARD_TIME_KEY, 0L );
				if ( requestTime-prevTime>10*60*1000 )
				{
					forceRefresh = true;
				}
			}
			
			
			if ( forceRefresh )
			{
				PluginConfig.putDB( LEADBOARD_TIME_KEY, requestTime );
				
				PreWeekLeaderBoardsDataCacheListener l = new PreWeekLeaderBoardsDataCacheListener( this, tag, dataListener );
				
				if ( ensureSignedIn(new PreWeekLeaderBoardsDataRetryListener(this, l, tag, start, count, dataListener)) )
				{
					HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(l), new String[]{"v",
						"1", "a", "prev_rank", "appid", getAppID(), "uid", uid, "tag", tag, "start", start+"", "end", count+""});
				}
			}
			else
			{
				// Last week's rows have their own cache key, written by its cache listener.
				String key = LEADBOARD_PREV_PREFIX+tag;
				String cache = PluginConfig.getDB( key, "" );
				if ( cache.length()<1 )
				{
					forceRefresh = true;
					// As for current rows, an empty cache forces one network fetch through a
					// single recursion.
					requestPreWeekLeaderBoardsData( tag, start, count, dataListener );
				}
				else
				{
					if ( null!=dataListener )
					{
						dataListener.onSuccess(cache);
					}
				}
			}
		}
	}
	
	
	@Override
	public void requestSales( final int idx, final LANG_CODE lang, final boolean download, final OnDataLoadedListener dataListener )
	{
		if ( !facade.initialized )
		{
			facade.runAfterInit( new DeferredSalesTask(this, idx, lang, download, dataListener) );
		}
		else if ( !checkReady() )
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else
		{
			// Needs no sign-in; SalesHandler receives the download flag and index along with the
			// caller's listener.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new SalesHandler(this, dataListener, download, idx),
					new String[]{"v", "1", "a", "sales", "appid", getAppID(), "lang", lang.toString(), "idx", idx+""});
		}
	}


	@Override
	public void requestSales( int idx, boolean download, OnDataLoadedListener dataListener )
	{
		// Takes the language from the Facade's current language code.
		requestSales( idx, LANG_CODE.parse(Facade.getLangCode()), download, dataListener );
	}
	
	
	@Override
	public void requestUserData( final OnDataLoadedListener dataListener )
	{
		// Defaults the cache flag to true.
		requestUserData( true, dataListener );
	}


	@Override
	public void requestUserData( boolean cache, final OnDataLoadedListener dataListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredUserDataTask(this, cache, dataListener) );
		}
		else if (!checkReady())
		{
			if (null != dataListener)
			{
				dataListener.onFailure("10001");
			}
		}
		else if ( ensureSignedIn(new UserDataRetryListener(this, dataListener)) )
		{
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new IvyHttpReceiveHandler(dataListener),
					new String[]{"v", "1", "a", "userdata", "appid", getAppID(), "uid", uid});
		}
	}

	
	@Override
	public void saveUserData( final String content, final OnSubmitListener submitListener )
	{
		// Defaults to compressing the content.
		saveUserData( content, true, submitListener );
	}
	
	
	@Override
	public void saveUserData( final String content, final boolean compress, final OnSubmitListener submitListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredSaveUserDataTask(this, content, compress, submitListener) );
		}
		else if (null != content && content.length()>=1)
		{
			if (!checkReady())
			{
				if (null != submitListener)
				{
					submitListener.onResult(SUBMIT_RESULT.FAILURE);
				}
			}
			else
			{
				String result;
				// Compression happens before the sign-in check, so the retry listener carries the
				// already compressed text and does not compress it a second time.
				if ( compress )
				{
					result = CommonUtil.compress(content);
				}
				else
				{
					result = content;
				}
				
				SaveUserDataHandler l
					= new SaveUserDataHandler(this, submitListener);
				
				// Uses the "userdata" action, the same one requestUserData uses, with an added
				// "data" field.
				if ( ensureSignedIn(new SaveUserDataRetryListener(this, l, result, submitListener)) )
				{
					HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, l,
						new String[]{"v", "1", "a", "userdata", "appid", getAppID(), "uid", uid, "data", result});
				}
			}
		}
	}
	

	@Override
	public void setOnSalesClick( Facade.ICallbackListener listener )
	{
		// Stored for companion classes, which read it through getSalesClickListener.
		salesClickListener = listener;
	}
	
	
	@Override
	public void showAllLeaderBoards()
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredShowAllLeaderBoardsTask(this) );
		}
		else if (!checkReady())
		{
			// When not ready, the show methods fail silently because they have no listener.
			return;
		}
		else
		{
			// The dialog listener formats whatever the request delivers, whether fresh rows or
			// cached ones.
			requestAllLeaderBoardsData( 0, LEADBOARD_DIALOG_ROWS, new LeaderBoardsDialogListener() );
		}
	}
	

	@Override
	public void showLeaderBoards(final String tag)
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredShowLeaderBoardsTask(this, tag) );
		}
		else if (!checkReady())
		{
			return;
		}
		else
		{
			requestLeaderBoardsData( tag, 0, LEADBOARD_DIALOG_ROWS, new LeaderBoardsDialogListener() );
		}
	}
	
	
	/**
	 * Shows the fetched rows, a board a section, in a plain dialog on the UI thread.
	 */
	private class LeaderBoardsDialogListener implements OnDataLoadedListener
	{
		@Override
		public void onSuccess( String data )
		{
			final StringBuilder text = new StringBuilder();
			try
			{
				JSONObject boards = new JSONObject(data);
				for ( Iterator<String> it = boards.keys(); it.hasNext(); )
				{
					String tag = it.next();
					text.append(tag).append('\n');
					JSONArray rows = boards.getJSONArray(tag);
					for ( int i = 0; i<rows.length(); i++ )
					{
						JSONObject row = rows.getJSONObject(i);
						text.append(i+1).append(". ").append(row.optString("name")).append("  ").append(row.optLong("score")).append('\n');
					}
				}
			}
			catch (Exception e)
			{
				// Any parse error is only logged through onFailure, and no dialog is shown.
				onFailure(e.toString());
				return;
			}
			
			// This inner class uses the outer activity, so the dialog is built and shown inside
			// runOnUiThread.
			activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					new AlertDialog.Builder(activity).setMessage(text.toString().trim()).setPositiveButton(android.R.string.ok, null).show();
				}
			} );
		}
		
		
		@Override
		public void onFailure( String error )
		{
			PluginUtils.println("Leaderboards not loaded: "+error);
		}
	}
	

	@Override
	public void signInCloud( final String pseudonym, final OnDataLoadedListener listener )
	{
		//force refresh uid
		uniqueId = pseudonym;
		uid = null;
		
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredSignInTask(this, pseudonym, listener) );
		}
		else if (!checkReady())
		{
			if (null != listener)
			{
				listener.onFailure("10001");
			}
		}
		else
		{
			// The pseudonym is sent as "unicode"; SignInHandler receives the caller's listener.
			HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, new SignInHandler(this, listener),
					new String[]{"v", "1", "a", "uid", "appid", getAppID(), "unicode", pseudonym});
		}
	}


	@Override
	public void submitName( final String name, final OnSubmitListener listener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredSubmitNameTask(this, name, listener) );
		}
		else if (!checkReady())
		{
			if (null != listener)
			{
				listener.onResult(SUBMIT_RESULT.FAILURE);
			}
		}
		else
		{
			SubmitNameHandler l = new SubmitNameHandler(this, listener);
			
			// The shared handler and the name travel in the retry listener so the submission can
			// resume after sign-in.
			if (ensureSignedIn(new SubmitNameRetryListener( this, l, name, listener )))
			{
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, l,
						new String[]{"v", "1", "a", "name", "appid", getAppID(), "uid", uid, "name", name});
			}
		}
	}


	/**
	 * asynchronous, no need for a listener.
	 */
	@Override
	public void submitScore( final String submitName, final long score )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredSubmitScoreTask(this, submitName, score) );
		}
		else if ( ensureSignedIn(new SubmitScoreRetryListener(this, submitName, score)) )
		{
			submitScore( submitName, score, "", null );
		}
	}
	

	@Override
	public void submitScore( final String submitName, final long score, final String strInfo,
			final OnSubmitListener listener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredSubmitScoreInfoTask(this, submitName, score, strInfo, listener) );
		}
		else if (!checkReady())
		{
			if (null != listener)
			{
				listener.onResult(SUBMIT_RESULT.FAILURE);
			}
		}
		else
		{
			SubmitScoreHandler l
				= new SubmitScoreHandler(this, listener);
			
			if (ensureSignedIn(new SubmitScoreInfoRetryListener( this, l, submitName, score, strInfo, listener )))
			{
				// submitName is sent as the board tag, and score and info go as strings.
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, l,
						new String[]{"v", "1", "a", "submit", "appid", getAppID(), "uid", uid, "tag", submitName, "score", score+"", "info", strInfo});
			}
		}
	}
	
	
	@Override
	public void verifyCode( final String code, final OnVerifiedListener verifyListener )
	{
		if (!facade.initialized)
		{
			facade.runAfterInit( new DeferredVerifyCodeTask(this, code, verifyListener) );
		}
		else if (!checkReady())
		{
			if (null != verifyListener)
			{
				verifyListener.onVerified(false);
			}
		}
		else
		{
			VerifyCodeHandler l
				= new VerifyCodeHandler(this, verifyListener);
			
			// The code and the shared handler are kept in the retry listener so verification
			// resumes after sign-in.
			if (ensureSignedIn(new VerifyCodeRetryListener( this, l, code, verifyListener )))
			{
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, l,
						new String[]{"v", "1", "a", "verify", "appid", getAppID(), "uid", uid, "code", code});
			}
		}
	}

	
	@Override
	public void verifyMail(final int mailID, final OnVerifiedListener listener) 
	{
		if (!facade.initialized) 
		{
			facade.runAfterInit(new DeferredVerifyMailTask(this, mailID, listener));
		} 
		else if (!checkReady()) 
		{
			if (null != listener) 
			{
				listener.onVerified(false);
			}
		} 
		else 
		{
			VerifyMailHandler l = new VerifyMailHandler(this, listener);

			if (ensureSignedIn(new VerifyMailRetryListener(this, l, mailID, listener))) 
			{
				// The mail id is sent as "mid" under the "mail_get" action; VerifyMailHandler
				// reports the outcome as a boolean.
				HttpHelper.makeRequest(true, PluginConfig.CLOUD_API_URL, l,
						new String[]{"v", "1", "a", "mail_get", "appid",
						getAppID(), "uid", uid, "mid", mailID + ""});
			}
		}
	}
}
