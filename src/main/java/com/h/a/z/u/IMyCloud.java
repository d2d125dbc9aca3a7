/*
 * Declares the callback types used by every cloud call, plus the requests a cloud implementation
 * answers. Replies arrive as raw strings through OnDataLoadedListener, yes-or-no answers through
 * OnVerifiedListener, and save or submit outcomes through OnSubmitListener as a SUBMIT_RESULT.
 */
package com.h.a.z.u;

/**
 * The cloud API that IvyCloud implements: leaderboards, mail, user data, sales and the rest.
 */
public interface IMyCloud
{
	public interface OnDataLoadedListener
	{
		public void onSuccess(String data);
		
		public void onFailure(String error);
	}
	
	
	public interface OnVerifiedListener
	{
		public void onVerified(boolean verified);
	}
	
	
	public interface OnSubmitListener
	{
		public void onResult(SUBMIT_RESULT result);
	}
	
	
	public enum SUBMIT_RESULT
	{
		SUCCESS, FAILURE
	}
	
	
	public enum CONTACT_TYPE
	{
		EMAIL, PHONE
	}
	
	
	public enum LANG_CODE
	{
		EN, ZH, JA, KO, DE, FR, ES, PT, RU, IT;
		
		/**
		 * Sent to the server as the lower case language code, e.g. "en".
		 */
		@Override
		public String toString()
		{
			// Locale.ROOT makes the result the same on every device; under a Turkish default
			// locale, for example, "IT" would otherwise lower-case to a dotless i.
			return name().toLowerCase(java.util.Locale.ROOT);
		}
		
		
		/**
		 * Maps a language code such as "en" or "zh" to its value; unknown codes give EN.
		 */
		public static LANG_CODE parse(String code)
		{
			// Compares against each constant's toString, ignoring case, so "ZH" and "zh" both give
			// ZH. The whole string must match, so "pt-BR" gives EN.
			for ( LANG_CODE lang : values() )
			{
				if ( lang.toString().equalsIgnoreCase(code) )
				{
					return lang;
				}
			}
			
			// This is also reached for null, since equalsIgnoreCase returns false for a null
			// argument.
			return EN;
		}
	}
	
	
	public void feedbackCloud(CONTACT_TYPE type, String contact, String data, OnDataLoadedListener dataListener);
	
	public String getUID();
	
	public void requestAllLeaderBoardsData(int start, int count, OnDataLoadedListener dataListener);
	
	public void requestAllLeaderBoardsTitles(String lang, OnDataLoadedListener dataListener);
	
	/**
	 * The two requestExtra overloads differ only in the key argument; DeferredExtraTask replays
	 * this one, and DeferredExtraKeyTask replays the keyed one.
	 */
	public void requestExtra(int version, OnDataLoadedListener dataListener);
	
	public void requestExtra(int version, String key, OnDataLoadedListener dataListener);
	
	public void requestHasNewMail(OnVerifiedListener verifyListener);
	
	public void requestLeaderBoardsCount(String lang, OnDataLoadedListener dataListener);
	
	public void requestLeaderBoardsData(String tag, int start, int count, OnDataLoadedListener dataListener);
	
	public void requestLeaderBoardsTitle(String tag, String lang, OnDataLoadedListener dataListener);
	
	public void requestMSecTime(OnDataLoadedListener dataListener);
	
	public void requestMail(int start, int end, OnDataLoadedListener dataListener);
	
	public void requestName(OnDataLoadedListener dataListener);
	
	public void requestNotice(OnDataLoadedListener dataListener);
	
	public void requestPreWeekLeaderBoardsData(String tag, int start, int count, OnDataLoadedListener dataListener);
	
	/**
	 * The two requestSales overloads differ only in the LANG_CODE argument.
	 */
	public void requestSales(int idx, LANG_CODE lang, boolean download, OnDataLoadedListener dataListener);
	
	public void requestSales(int idx, boolean download, OnDataLoadedListener dataListener);
	
	public void requestUserData(OnDataLoadedListener dataListener);
	
	public void requestUserData(boolean cache, OnDataLoadedListener dataListener);
	
	/**
	 * The two saveUserData overloads differ only in the compress flag.
	 */
	public void saveUserData(String content, OnSubmitListener submitListener);
	
	public void saveUserData(String content, boolean compress, OnSubmitListener submitListener);
	
	public void setOnSalesClick(Facade.ICallbackListener listener);
	
	public void showAllLeaderBoards();
	
	public void showLeaderBoards(String tag);
	
	public void signInCloud(String pseudonym, OnDataLoadedListener listener);
	
	public void submitName(String name, OnSubmitListener listener);
	
	/**
	 * This is the only submitScore that takes no listener, so its outcome never reaches the
	 * caller.
	 */
	public void submitScore(String submitName, long score);
	
	public void submitScore(String submitName, long score, String strInfo, OnSubmitListener listener);
	
	public void verifyCode(String code, OnVerifiedListener verifyListener);
	
	public void verifyMail(int mailID, OnVerifiedListener listener);
}
