/*
 * Holds the static state behind the Facebook calls: three handler slots, plus the activity and
 * payment data set by onCreate. getId and getName return fixed strings; getLink and getIcon return
 * null. Logging, login, share, invite, send, activity-result and lifecycle methods have empty
 * bodies, so the stored handlers are never called here. join builds a delimited string.
 */
package com.h.a.z.u.fb;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public final class FacebookHelper {

	static ILoginHandler loginHandler;
	static IShareHandler shareHandler;
	static IInviteHandler inviteHandler;
	
	private static final String tag = "FacebookHelper";
	private static Activity activity;
	private static JSONObject paymentInfo;
	
	/**
	 * For ["a","b","c"] and "," the loop appends "a," and "b,", then adds "c", giving "a,b,c". One
	 * element skips the loop, an empty array gives "", and a null array throws
	 * NullPointerException.
	 */
	static String join(String[] objs, String delimiter) {
		if (objs.length == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		int i = 0;
		for (; i < objs.length - 1; i++) {
			builder.append(objs[i] + delimiter);
		}
		String rlt = builder.toString() + objs[i];
		return rlt;
	}
	
	/**
	 * Public and starts false; nothing in this class changes it.
	 */
	public static boolean valid = false; 

	public static void logPurchase(double price) {}

	public static void logPurchase(double price, String currency) {}

	public static void logEvent(String event) {}

	public static void logEvent(String event, String... params) {}

	public static void logEvent(String event, double value) {}

	public static void logEvent(String event, double value, String... params) {}

	public static String getId() {
		return "Test_fb_id";
	}

	public static String getName() {
		return "Test_fb_name";
	}

	public static String getLink() {
		// Callers get null here and in getIcon, so they must handle it.
		return null;
	}

	public static String getIcon() {
		return null;
	}
	
	public static void login() {}
	
	/**
	 * Replaces any earlier handler; null is accepted. The share and invite setters behave the same
	 * way.
	 */
	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static void invite() {}
	
	public static void challenge() {}

	public static void invite(String message, String ids) {}

	public static void challenge(String message, String ids) {}

	public static void share() {}

	public static void share(String name, String message, String link, String picture) {}

	public static void send() {}

	public static void send(String ids) {}

	public static void send(String ids, String message, String link, String picture) {}
	
	public static void setShareHandler(IShareHandler handler) {
		shareHandler = handler;
	}
	
	public static void setInviteHandler(IInviteHandler handler) {
		inviteHandler = handler;
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	public static void onCreate(Activity ctx, JSONObject paymentInfo) {
		if(activity!=ctx){
			activity = ctx;
		}
		// Overwritten on every call, even with null.
		FacebookHelper.paymentInfo = paymentInfo;
	}
	
	public static void onDestroy() {
	}
	
	public static void onPause() {
	}
	
	public static void onResume() {
	}
	
	public static interface ILoginHandler {

		public void onSuccess();

		public void onError(String message);
	}

	public static interface IShareHandler {

		public void onSuccess();

		public void onError(String message);
	}

	public static interface IInviteHandler {

		public void onSuccess();
		
		public void onError(String message);

	}
	
}
