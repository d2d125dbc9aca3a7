package com.h.a.z.u.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.h.a.z.u.f.AbsPaymentAdaptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentAndFacebookTest {

    /** Records the calls that reach the Facebook stand-in, and whether they ran on the UI thread. */
    @Implements(FacebookHelper.class)
    public static class ShadowFacebookHelper {
        static final List<String> calls = new ArrayList<>();

        private static void record(String call) {
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? " on UI" : ""));
        }

        @Implementation
        protected static void login() {
            record("login");
        }

        @Implementation
        protected static void share(String name, String message, String link, String picture) {
            record("share " + name + " " + message + " " + link + " " + picture);
        }
    }

    @Test
    public void getChannelReadsTheMetaDataAndFallsBackToDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("default", AbsPaymentAdaptor.getChannel(activity));
        Bundle metaData = new Bundle();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("default", AbsPaymentAdaptor.getChannel(activity));
        metaData.putInt("EGAME_CHANNEL", 42);
        assertEquals("42", AbsPaymentAdaptor.getChannel(activity));
        metaData.putString("EGAME_CHANNEL", "store");
        assertEquals("store", AbsPaymentAdaptor.getChannel(activity));
    }

    @Test
    public void confirmingTheQuitDialogFinishesTheActivityAndClosesTheAdaptor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] destroyed = {false};
        AbsPaymentAdaptor adaptor = new AbsPaymentAdaptor() {
            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        };
        adaptor.onCreate(activity, null);
        assertFalse(adaptor.onQuit());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(destroyed[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowFacebookHelper.class, instrumentedPackages = "com.h.a.z.u.fb.FacebookHelper")
    public void initRegistersTheHandlersAndCallsRunOnTheUiThreadOnlyAfterIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Facebook4Unity.login();
        assertTrue(ShadowFacebookHelper.calls.isEmpty());

        Facebook4Unity.init(activity);
        assertTrue(FacebookHelper.loginHandler instanceof FacebookLoginHandler);
        assertTrue(FacebookHelper.shareHandler instanceof FacebookShareHandler);
        assertTrue(FacebookHelper.inviteHandler instanceof FacebookInviteHandler);
        Thread caller = new Thread(() -> {
            Facebook4Unity.login();
            Facebook4Unity.shareLink("name", "link");
        });
        caller.start();
        caller.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login on UI", "share name null link null on UI"), ShadowFacebookHelper.calls);
    }
}
