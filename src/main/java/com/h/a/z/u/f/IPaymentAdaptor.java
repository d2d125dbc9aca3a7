/*
 * Lets the game drive any store's billing in one way. It forwards the Activity lifecycle and
 * activity results to the adaptor, starts purchases by bill index, and asks about purchase state,
 * billing support, music and more games.
 */
package com.h.a.z.u.f;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A store's payment adaptor; AbsPaymentAdaptor is the base that each one extends.
 */
public interface IPaymentAdaptor {

    void doBilling(int billIndex);

    void doBilling(int billIndex, int serviceId, String workCode);

    JSONObject getPaymentInfo();

    int getType();

    boolean isBillingPurchased(int billIndex);

    boolean isBillingSupported();

    boolean isMusicOn();

    boolean moreGame();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onCreate(Activity context, JSONObject payData);

    void onDestroy();

    void onPause();

    boolean onQuit();

    void onResume();

    void onStart();

    void onStop();

    void setContext(Activity ctx);
}
