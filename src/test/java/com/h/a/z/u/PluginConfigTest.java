package com.h.a.z.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.df.PluginConfig.SETTING_IDX;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class PluginConfigTest extends CloudTestBase {

    @Before
    public void setUp() throws Exception {
        startGame();
    }

    @Test
    public void loadsTheGameConfigFromTheHostsAssetsZip() {
        assertTrue(PluginConfig.hasInit());
        assertEquals(server.url(), PluginConfig.CLOUD_API_URL);
        assertEquals(7, PluginConfig.CONF_APPID);
        // raw/dp's ivy_cloud_appid wins over raw/cf's appid
        assertEquals("1001", cloud.getAppID());
    }

    @Test
    public void settingsAreReadSetAndSaved() {
        assertEquals(1, PluginConfig.getSetting(SETTING_IDX.START_AD));
        PluginConfig.setSetting(IAd.AD_POS.GAME_START, PluginConfig.INTERSTITIAL_MODE.ADMOB);
        PluginConfig.setSetting(SETTING_IDX.PUSH, 11);
        assertEquals(3, PluginConfig.getSetting(SETTING_IDX.START_AD));
        assertEquals(11, PluginConfig.getSetting(SETTING_IDX.PUSH));
        // saving null drops the unsaved changes
        PluginConfig.saveSetting(null);
        assertEquals(1, PluginConfig.getSetting(SETTING_IDX.START_AD));
        PluginConfig.saveSetting("00005000000000");
        assertEquals(5, PluginConfig.getSetting(SETTING_IDX.PASSLEVEL_AD));
        // KEEP_SERVICE lies past the 14 places of this string, and PUSH stays as it was
        PluginConfig.setSetting(SETTING_IDX.KEEP_SERVICE, 1);
        assertEquals(1, PluginConfig.getSetting(SETTING_IDX.KEEP_SERVICE));
        assertEquals(0, PluginConfig.getSetting(SETTING_IDX.PUSH));
    }

    @Test
    public void propertiesAndPaymentDataMergeIntoWhatIsThere() throws Exception {
        PluginConfig.setProperties(new JSONObject("{\"lives\":5}"));
        assertEquals(5, Facade.Instance().getProperty("lives", 0));
        assertEquals(1001, Facade.Instance().getProperty("ivy_cloud_appid", 0));

        PluginConfig.setPaymentData(activity, new JSONObject("{\"coins500\":{\"price\":\"3.99\"},\"bad\":1}"));
        JSONObject payment = PluginConfig.getPaymentData(activity);
        assertEquals("0.99", payment.getJSONObject("coins100").getString("price"));
        assertEquals("3.99", payment.getJSONObject("coins500").getString("price"));
        assertFalse(payment.has("bad"));
    }

    @Test
    public void getDBStoresTheDefaultUntilPutDBReplacesIt() {
        assertEquals(5, PluginConfig.getDB("level", 5));
        assertEquals(5, PluginConfig.getDB("level", 8));
        PluginConfig.putDB("level", 9);
        assertEquals(9, PluginConfig.getDB("level", 5));
        PluginConfig.putDB("player", "Ann");
        assertEquals("Ann", PluginConfig.getDB("player", ""));
    }

    @Test
    public void callsWithoutNetworkAnswer10001() throws Exception {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Answer data = new Answer();
        Answer verified = new Answer();
        cloud.requestName(data);
        cloud.verifyCode("GIFT2026", verified);
        assertEquals("failure 10001", data.value);
        assertEquals("false", verified.value);
    }
}
