/*
 * Gives static entry points that forward to FacebookHelper. init must come first: it stores the
 * activity and registers three handler objects with FacebookHelper. The UI actions (login, share,
 * invite, challenge, send) are wrapped in task objects and run through the activity's
 * runOnUiThread; before init they are silently dropped. Getters and logging calls go straight to
 * FacebookHelper on the caller's thread and work without init.
 */
package com.h.a.z.u.fb;

import android.app.Activity;

public final class Facebook4Unity {
   
    /**
     * Stays null until init; every UI action checks it and does nothing while it is null.
     */
    private static Activity activity;

    /**
     * Created once when the class loads, so repeated init calls register the same three instances
     * again.
     */
    static FacebookHelper.ILoginHandler loginHandler = new FacebookLoginHandler();
    static FacebookHelper.IShareHandler shareHandler = new FacebookShareHandler();
    static FacebookHelper.IInviteHandler inviteHandler = new FacebookInviteHandler();


    public static String getId() {
        return FacebookHelper.getId();
    }
    
    public static void logPurchase(double price) {
        FacebookHelper.logPurchase(price);
    }

    public static void logPurchase(double price, String currency) {

        FacebookHelper.logPurchase(price, currency);
    }

    public static void init(Activity activity) {

        // A later init replaces the stored activity, and later tasks run on the new one.
        Facebook4Unity.activity = activity;

        FacebookHelper.setLoginHandler(loginHandler);

        FacebookHelper.setInviteHandler(inviteHandler);

        FacebookHelper.setShareHandler(shareHandler);

    }

    public static void sendMessage(String message) {

        if (activity != null) {
            // runOnUiThread runs the task at once on the UI thread, otherwise queues it there; the
            // task object carries the message.
            activity.runOnUiThread(new SendMessageTask(message));
        }
    }
    
    public static void logEvent(String event, double price) {
        FacebookHelper.logEvent(event, price);
    }
    
    public static void logEvent(String event) {
        FacebookHelper.logEvent(event);
    }
    
    /**
     * The varargs ids pass through as an array; with no ids it is empty, not null.
     */
    public static void logEvent(String event, String... buddyIds) {
        FacebookHelper.logEvent(event, buddyIds);
    }
    
    public static void logEvent(String event, double price, String... buddyIds) {
        FacebookHelper.logEvent(event, price, buddyIds);
    }

    public static void shareLink(String name, String link) {

        if (activity != null) {
            activity.runOnUiThread(new ShareLinkTask(name, link));
        }
    }


    public static void challenge() {

        if (activity != null) {
            activity.runOnUiThread(new ChallengeTask());
        }
    }


    public static void shareDetails(String name, String message, String link, String picture) {

        if (activity != null) {
            activity.runOnUiThread(new ShareDetailsTask(name, message, link, picture));
        }
    }


    /**
     * Recipient ids travel as one string, not an array.
     */
    public static void inviteMessage(String message, String ids) {

        if (activity != null) {
            activity.runOnUiThread(new InviteMessageTask(message, ids));
        }
    }

    public static void inviteDetails(String message, String ids , String name , String link) {

        if (activity != null) {
            activity.runOnUiThread(new InviteDetailsTask(message, ids, name , link));
        }
    }

    public static String getName() {
        return FacebookHelper.getName();
    }

    public static String getLink() {
        return FacebookHelper.getLink();
    }

    public static String getIcon() {
        return FacebookHelper.getIcon();
    }

    public static void login() {

        if (activity != null) {
            activity.runOnUiThread(new LoginTask());
        }
    }

    public static void invite() {

        if (activity != null) {
            activity.runOnUiThread(new InviteTask());
        }
    }


    public static void share() {

        if (activity != null) {
            activity.runOnUiThread(new ShareTask());
        }
    }

    public static void send() {

        if (activity != null) {
            activity.runOnUiThread(new SendTask());
        }
    }


}
