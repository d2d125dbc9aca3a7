/*
 * Gives payment adaptors shared default behaviour. onCreate keeps the activity and the JSON
 * payment data, which getPaymentInfo and onQuit later use. Most other hooks do nothing or return
 * fixed answers: billing supported and purchased, music on, no more-games entry, activity results
 * not handled. Static fields hold a user callback and a temporary callback, shared by every
 * adaptor instance. getChannel reads the EGAME_CHANNEL manifest metadata as a string.
 */
package com.h.a.z.u.f;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.h.a.z.u.Facade;

import org.json.JSONObject;

/**
 * 支付接口实现框架
 *
 */
public abstract class AbsPaymentAdaptor implements IPaymentAdaptor {

    /**
     * One shared instance, created when the class loads; getCallback returns userCacllback, not
     * this.
     */
    protected static final IPaymentResult callback = new DefaultPaymentResult();
    /**
     * getType reports this; nothing in this class changes it from 0.
     */
    protected int _type = 0;
    protected Activity context;
    protected JSONObject paymentInfo;

    /**
     * Both are static, so the last setter call is seen by every adaptor instance.
     */
    public static IPaymentResult tempCacllback;
    public static IPaymentResult userCacllback;

    public static IPaymentResult getCallback() {
        return userCacllback;
    }

    /**
     * A null context gives "default". Integer metadata 12345 gives "12345". A missing key makes
     * get return null; both unboxing casts then throw, getString returns null, and the check at
     * the end turns that into "default".
     */
    public static String getChannel(Context context) {
        String channel = "default";
        if (context != null) {
            try {
                ApplicationInfo appInfo = context.getApplicationContext().getPackageManager()
                        .getApplicationInfo(
                                context.getApplicationContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                try {
                    // Bundle's typed getters answer 0 for a missing or other-typed value, so the
                    // value is cast: a missing one or another type throws and the next type is tried.
                    // If metaData is null, all three throw. The outer catch handles it and channel
                    // stays "default".
                    channel = "" + ((Integer) appInfo.metaData.get("EGAME_CHANNEL")).intValue();
                } catch (Exception e1) {
                    try {
                        channel = "" + ((Long) appInfo.metaData.get("EGAME_CHANNEL")).longValue();
                    } catch (Exception e2) {
                        channel = appInfo.metaData.getString("EGAME_CHANNEL");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (null == channel) {
                    channel = "default";
                }
            }
        }
        // Catches the null that getString returns when the key is absent.
        if (null == channel) {
            channel = "default";
        }
        return channel;
    }

    public static void setCallback(IPaymentResult callback) {
        userCacllback = callback;
    }

    public static void setTempCallback(IPaymentResult callback) {
        tempCacllback = callback;
    }

    @Override
    public void doBilling(int billIndex) {
        // Supplies serviceId 1 and a null work code; the three-argument form has an empty body
        // here, so billing does nothing unless a subclass overrides it.
        doBilling(billIndex, 1, null);
    }

    @Override
    public void doBilling(int billIndex, int serviceId, String workCode) {

    }

    @Override
    public JSONObject getPaymentInfo() {
        return this.paymentInfo;
    }

    @Override
    public int getType() {
        return this._type;
    }

    @Override
    public boolean isBillingPurchased(int billIndex) {
        return true;
    }

    @Override
    public boolean isBillingSupported() {
        return true;
    }

    @Override
    public boolean isMusicOn() {
        return true;
    }

    @Override
    public boolean moreGame() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onCreate(Activity context, JSONObject payData) {
        // Until this runs, context and paymentInfo are null, so getPaymentInfo returns null and
        // onQuit passes a null activity to the dialog; setContext can later replace the activity.
        this.context = context;
        this.paymentInfo = payData;
        return true;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onQuit() {
        // Always answers false; whatever follows the quit choice is left to the dialog callback.
        Facade.showQuitDlg(this.context, new QuitDialogCallback(this));
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void setContext(Activity ctx) {
        this.context = ctx;
    }

}
