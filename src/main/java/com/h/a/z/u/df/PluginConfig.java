/*
 * Keeps process-wide SDK configuration in static fields and loads it once. The data comes from
 * files unpacked into the app's files directory and from a private SharedPreferences store. load
 * must run first: it stores the application context, unpacks the bundled zip and reads the
 * decrypted cf file into the public fields. It then fills properties and payment data, preferring
 * copies cached in preferences over the dp and pt files. Ad and feature switches live in a short
 * string under .CONF_SETTING, one character per SETTING_IDX; getSetting and setSetting read and
 * change it, and saveSetting persists it.
 */
package com.h.a.z.u.df;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.h.a.z.u.So;
import com.h.a.z.u.ad.IAd;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.PluginUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginConfig {
    /**
     * Default switch string, one character per SETTING_IDX position; it has 14 characters, so
     * index 14 (KEEP_SERVICE) falls outside it and getSetting returns the caller's default for it.
     */
    private final static String defaultSetting = "20111111110001";
    public static int CONF_APPID = 0;
    public static String CONF_PLATFORM = "android";
    public static String CONF_PUSH_URL = "";
    public static String CONF_MORE_URL = "";
    public static String CLOUD_API_URL = "";
    public static String RANK_URL = "";
    public static String HLAD_URL = "";
    public static String GOOGLE_MARKET = "market://";
    public static String GOOGLE_MARKET_HTTPS = "https://play.google.com/store/apps/";
    public static String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";
    public static int LOAD_TIME_OUT = 30000;
    public static boolean SHOW_MORE_IN_VEBVIEW = false;
    public static boolean HAS_CHK = true;
    public static String IO = "";
    public static boolean HAS_SPLASH = false;
    public static int SPLASH_INTERVAL = 2000;
    public static boolean HAS_RANK = false;
    public static boolean HAS_GOOGLE_SERVICE = false;
    public static boolean HAS_PAYMENT = false;
    public static int PUSH_SLEEP_TIME = 24 * 60 * 60;
    public static int REASK_PUSH_TIME = 24 * 60 * 60 * 10;
    public static final String GOOGLE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String GOOGLE_SCHEME = "market://details?id=";
    public static final String ASSET_NAME = "ASSET_NAME";
    public static final String ASSET_DIR = ".assets";
    public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?s=";
    public static final String AMAZON_SCHEME = "amzn://aps/android?p=";
    public static final String AMAZON_PACKAGE_NAME = "com.amazon.venezia";

    /**
     * Cached bytes of the switch string; setSetting changes only this cache, so its edits reach
     * preferences only through saveSetting.
     */
    private static byte[] settingBytes = null;
    private static JSONObject properties;
    private static JSONObject confObject = null;
    private static JSONObject paymentData, originPaymentData;
    private static String confData = null;

    private static Context appContext;
    private static SharedPreferences preferences = null;
    /**
     * Counts putDB calls; the count decides between apply and commit.
     */
    private static int putCount = 0;

    /**
     * Interstitial modes; the int code is what getSetting returns for an ad slot and what
     * setSetting stores in the switch string.
     */
    public enum INTERSTITIAL_MODE {
        DISABLE(0),
        RANDOM(1),
        MY(2),
        ADMOB(3),
        CHARTBOOST(4),
        WEBVIEW(5),
        MYAD_FULL(6),
        MESSAGEBOX(7);

        private int type;
        INTERSTITIAL_MODE(int type) {
            this.type = type;
        }

        public int getMode() {
            return type;
        }

        @Override
        public String toString() {
            String md;
            switch (type) {
                case 0:
                    md = "DISABLE";
                    break;
                case 1:
                    md = "RANDOM";
                    break;
                case 2:
                    md = "MY";
                    break;
                case 3:
                    md = "ADMOB";
                    break;
                case 4:
                    md = "CHARTBOOST";
                    break;
                case 5:
                    md = "WEBVIEW";
                    break;
                case 6:
                    md = "MYAD_FULL";
                    break;
                case 7:
                    md = "MESSAGEBOX";
                    break;
                default:
                    md = "RANDOM";
            }
            return md;
        }

        /**
         * Overloads the enum's name-based valueOf with a lookup by code; any code outside 0 to 7
         * becomes RANDOM, e.g. a switch character 'f' decoded to 15 yields RANDOM.
         */
        public static INTERSTITIAL_MODE valueOf(int type) {
            INTERSTITIAL_MODE md;
            switch (type) {
                case 0:
                    md = DISABLE;
                    break;
                case 1:
                    md = RANDOM;
                    break;
                case 2:
                    md = MY;
                    break;
                case 3:
                    md = ADMOB;
                    break;
                case 4:
                    md = CHARTBOOST;
                    break;
                case 5:
                    md = WEBVIEW;
                    break;
                case 6:
                    md = MYAD_FULL;
                    break;
                case 7:
                    md = MESSAGEBOX;
                    break;
                default:
                    md = RANDOM;
            }
            return md;
        }
    }

    /**
     * Character positions inside the switch string; getIdx gives the index read by getSetting and
     * written by setSetting.
     */
    public static enum SETTING_IDX {
        PUSH(0),
        BANNER(1),
        START_AD(2),
        PAUSE_AD(3),
        PASSLEVEL_AD(4),
        CUSTOM_AD(5),
        FREECOIN(6),
        AD_CLICK_EVENT(7),
        PUSH_CLICK_EVENT(8),
        EXIT_AD(9),
        CMB_TYPE(10),
        BANNER_TYPE(11),
        EXTRA_AD(12),
        DISABLE_CROSS(13),
        KEEP_SERVICE(14);

        private int idx;

        SETTING_IDX(int idx) {
            this.idx = idx;
        }

        public int getIdx() {

            return this.idx;
        }
    }

    /**
     * Unpacks configuration into files/.assets. When files/assets.zip exists it wins and is
     * unpacked on every call; otherwise a bundled APK asset chosen by name prefix is used, and
     * only when it changed.
     */
    @SuppressWarnings("resource")
    private static void loadAssets(Context context) {
        FileInputStream fis = null;
        try {
            do {
                if(context == null) {
                    break;
                }
                String savePath = context.getFilesDir().getAbsolutePath();
                File file = new File(savePath + "/assets.zip");
                if(!file.isFile()) {
                    String hash = CommonUtil.md5(context.getPackageName() + ".assets");
                    // Characters 12 to 19 of the md5 of the package name plus ".assets" form the
                    // prefix matched against names at the root of the APK assets; the first match
                    // is used.
                    hash = hash.substring(12, 20);
                    String[] ls = context.getAssets().list("");
                    String assetName = null;
                    for(String s : ls) {
                        if(s.startsWith(hash)) {
                            assetName = s;
                            break;
                        }
                    }
                    if(assetName != null) {
                        file = new File(savePath + "/" + ASSET_DIR + "/raw/cf");
                        // Skips unpacking when cf is already extracted and the recorded asset name
                        // equals the one found, so an unchanged asset is not unpacked again on
                        // each start.
                        if(file.exists() && getPreferences().getString(ASSET_NAME, "").equals(assetName)) {
                            break;
                        }
                        InputStream assetInputStream = context.getAssets().open(assetName);
                        putDB(ASSET_NAME, assetName);
                        // Dropping the cached properties and payment data makes loadProperties and
                        // getPaymentData read the newly unpacked dp and pt files instead of copies
                        // from the previous asset.
                        getPreferences().edit().remove("_PROPS").remove("PAYMENT_DATA").commit();
                        if(assetInputStream != null) {
                            CommonUtil.unpackZip(assetInputStream, savePath + "/" + ASSET_DIR, true);
                        }
                    }
                    break;
                }
                fis = new FileInputStream(file);
                CommonUtil.unpackZip(fis, savePath + "/" + ASSET_DIR, true);
            } while (false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] getSettingBytes() {
        if(settingBytes == null) {
            settingBytes = getPreferences().getString(".CONF_SETTING", defaultSetting).getBytes();
        }

        return settingBytes;
    }

    /**
     * Returns null until load has stored appContext; getDB and putDB check for that and then do
     * nothing.
     */
    private static SharedPreferences getPreferences() {
        if(preferences == null) {
            if(appContext != null) {
                preferences = appContext.getSharedPreferences(".SDK.", Context.MODE_PRIVATE);
            }
        }

        return preferences;
    }

    /**
     * Does nothing when confObject is already set. The process is killed when cf is missing or
     * when reading or parsing it throws, so later code can rely on these fields having come from
     * cf.
     */
    private static void loadConf(Context context) {
        try {
            do {
                if(confObject != null || context == null) {
                    break;
                }
                File cf = new File(context.getFilesDir().getAbsolutePath() + "/" + ASSET_DIR + "/raw/cf");
                if(!cf.exists()) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                }
                confData = CommonUtil.decrypt(new FileInputStream(cf));
                if(confData == null) {
                    // An empty object makes every opt call below fall back; for timeout,
                    // splash_interval and the flags the fallbacks are literals rather than the
                    // fields' current values, e.g. LOAD_TIME_OUT becomes 60000, not 30000.
                    confData = "{}";
                }
                confObject = new JSONObject(confData);
                GOOGLE_MARKET = confObject.optString("market", GOOGLE_MARKET);
                GOOGLE_MARKET_HTTPS = confObject.optString("mk_http", GOOGLE_MARKET_HTTPS);
                GOOGLE_PLAY_STORE_PACKAGE = confObject.optString("ps_pkg_name", GOOGLE_PLAY_STORE_PACKAGE);
                LOAD_TIME_OUT = confObject.optInt("timeout", 60000);
                HAS_GOOGLE_SERVICE = confObject.optInt("has_gs", 0) == 1;
                CONF_PUSH_URL = confObject.optString("hp_url", CONF_PUSH_URL);
                CONF_PLATFORM = confObject.optString("platform", CONF_PLATFORM);
                CONF_APPID = confObject.optInt("appid", CONF_APPID);
                RANK_URL = confObject.optString("rank_url", RANK_URL);
                HLAD_URL = confObject.optString("hlad_url", HLAD_URL);
                CLOUD_API_URL = confObject.optString("cloud_url", CLOUD_API_URL);
                // HAS_RANK follows cloud_url, not rank_url: it is true only when that URL starts
                // with "http", compared case-insensitively.
                HAS_RANK = CLOUD_API_URL.toLowerCase().startsWith("http");
                CONF_MORE_URL = confObject.optString("moreurl", CONF_MORE_URL);
                SHOW_MORE_IN_VEBVIEW = confObject.optInt("more_in", 0) == 1;
                HAS_SPLASH = confObject.optInt("splash", 0) == 1;
                SPLASH_INTERVAL = confObject.optInt("splash_interval", 2000);
                HAS_CHK = confObject.optInt("chk", 1) == 1;
                IO = confObject.optString("io", "");
                // So.a receives the io string only when chk is absent or equals 1.
                if(HAS_CHK) {
                    So.a(context, "aa", new Class[]{Context.class, String.class}, new Object[]{context, IO});
                }

                // getInt throws when payment is not numeric, and that exception reaches the catch
                // that kills the process.
                if(confObject.has("payment")) {
                    HAS_PAYMENT = confObject.getInt("payment") != 0;
                }
                PUSH_SLEEP_TIME = confObject.optInt("sleep", PUSH_SLEEP_TIME);
                REASK_PUSH_TIME = confObject.optInt("reask", REASK_PUSH_TIME);
            } while(false);
        } catch(Exception e) {
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Properties come from the _PROPS preference first. Only when that is missing or empty is the
     * decrypted dp file merged through setProperties, which also writes it back to _PROPS.
     */
    private static void loadProperties(Context context) {
        try {
            do {
                if(context == null) {
                    break;
                }

                SharedPreferences spref = getPreferences();
                if(spref.contains("_PROPS")) {
                    properties = new JSONObject(spref.getString("_PROPS", "{}"));
                }
                if(properties == null || properties.length() < 1) {
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/" + ASSET_DIR + "/raw/dp");
                    if(file.exists()) {
                        setProperties(new JSONObject(CommonUtil.decrypt(new FileInputStream(file))));
                    }
                }
            } while(false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadPaymentData(Context context) {
        if(context != null) {
            paymentData = getPaymentData(context);
        }
    }

    /**
     * Opens files/.assets followed by filename exactly as given, so filename needs its own leading
     * slash, e.g. "/raw/cf"; returns null when the file cannot be opened.
     */
    public static FileInputStream getAssets(Context context, String filename) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(context.getFilesDir().getAbsolutePath() + "/" + ASSET_DIR + filename);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        return fis;
    }

    public static String getConfData() {

        return confData;
    }

    public static JSONObject getConfObject() {

        return confObject;
    }

    // Each getDB returns the stored value, or stores the default when the key is missing
    public static int getDB(String key, int def) {
        SharedPreferences spref = getPreferences();
        // With no context loaded, def is returned unchanged and nothing is stored.
        if(spref != null) {
            if(spref.contains(key)) {
                def = spref.getInt(key, def);
            } else {
                spref.edit().putInt(key, def).commit();
            }
        }

        return def;
    }

    public static long getDB(String key, long def) {
        SharedPreferences spref = getPreferences();
        if(spref != null) {
            if(spref.contains(key)) {
                def = spref.getLong(key, def);
            } else {
                spref.edit().putLong(key, def).commit();
            }
        }

        return def;
    }

    public static String getDB(String key, String def) {
        SharedPreferences spref = getPreferences();
        if(spref != null) {
            if(spref.contains(key)) {
                def = spref.getString(key, def);
            } else {
                spref.edit().putString(key, def).commit();
            }
        }

        return def;
    }

    public static boolean getDB(String key, boolean def) {
        SharedPreferences spref = getPreferences();
        if(spref != null) {
            if(spref.contains(key)) {
                def = spref.getBoolean(key, def);
            } else {
                spref.edit().putBoolean(key, def).commit();
            }
        }

        return def;
    }

    /**
     * Stores value according to its runtime type; any type other than String, Integer, Boolean,
     * Long or Float writes nothing but still counts toward putCount.
     */
    @SuppressLint({"NewApi", "CommitPrefEdits" })
    public static <T> void putDB(String key, T value) {
        try {
            SharedPreferences spref = getPreferences();
            if(spref != null) {
                SharedPreferences.Editor ed = spref.edit();
                if(value instanceof String) {
                    ed.putString(key, (String)value);
                } else if(value instanceof Integer) {
                    ed.putInt(key, (Integer)value);
                } else if(value instanceof Boolean) {
                    ed.putBoolean(key, (Boolean)value);
                } else if(value instanceof Long) {
                    ed.putLong(key, (Long)value);
                } else if(value instanceof Float) {
                    ed.putFloat(key, (Float)value);
                }

                // The first five calls (count 0 to 4) use the asynchronous apply on API 9 and
                // above; from the sixth call on, each write is a blocking commit.
                if(putCount++ >= 5) {
                    ed.commit();
                } else {
                    if (Build.VERSION.SDK_INT >= 9) {
                        ed.apply();
                    } else {
                        ed.commit();
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveDB() {
        SharedPreferences spref = getPreferences();
        if(spref != null) {
            spref.edit().commit();
        }
    }

    /**
     * Reads and caches the decrypted pt file. It returns null when the file is absent, and an
     * empty object when decryption or parsing fails; that empty object then stays cached.
     */
    public static JSONObject getOriginPaymentData(Context context) {
        if(originPaymentData == null) {
            File ptf = new File(context.getFilesDir().getAbsolutePath() + "/" + ASSET_DIR + "/raw/pt");
            if(ptf.exists()) {
                try {
                    originPaymentData = new JSONObject(CommonUtil.decrypt(new FileInputStream(ptf)));
                } catch (Exception e) {
                    e.printStackTrace();
                    originPaymentData = new JSONObject();
                }
            }
        }

        return originPaymentData;
    }

    /**
     * Prefers the PAYMENT_DATA preference when it starts with "{", else the pt file; the result is
     * never null, because any failure or missing file ends in an empty object.
     */
    public static JSONObject getPaymentData(Context context) {
        try {
            if(paymentData == null) {
                String pdStr = getPreferences().getString("PAYMENT_DATA", null);
                if(pdStr != null && pdStr.startsWith("{")) {
                    paymentData = new JSONObject(pdStr);
                } else {
                    paymentData = getOriginPaymentData(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            paymentData = null;
        }
        if(paymentData == null) {
            paymentData = new JSONObject();
        }

        return paymentData;
    }

    /**
     * Parses _PROPS, falling back to "{}" when absent and to an empty object on a parse error, so
     * callers always get a non-null object.
     */
    public static JSONObject getProperties() {
        if(properties == null) {
            try {
                properties = new JSONObject(getPreferences().getString("_PROPS", "{}"));
            } catch (Exception e) {
                e.printStackTrace();
                properties = new JSONObject();
            }
        }

        return properties;
    }

    /**
     * A missing or non-numeric name gives back the supplied value.
     */
    public static int getProperty(String name, int value) {
        properties = getProperties();

        return properties.optInt(name, value);
    }

    public static String getProperty(String name, String value) {
        properties = getProperties();

        return properties.optString(name, value);
    }

    public static int getSetting(SETTING_IDX iType) {
        return getSetting(iType, 0);
    }

    /**
     *
     * @param iType PUSH,BANNER,START_AD,PAUSE_AD,PASSLEVEL_AD,CUSTOM_AD,FREECOIN
     */
    public static int getSetting(SETTING_IDX iType, int def) {
        int val = def;
        try {
            settingBytes = getSettingBytes();
            int idx = iType.getIdx();
            // An index past the end of the string leaves val at def, e.g. KEEP_SERVICE against the
            // 14-character default.
            if(idx < settingBytes.length) {
                val = settingBytes[idx];
                // Characters decode like base-36 digits: '0' to '9' give 0 to 9, and 'a' (97)
                // minus 87 gives 10, so 'c' gives 12.
                if(val >= 'a') {
                    val -= 87;
                } else {
                    val -= '0';
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return val;
    }

    /**
     * True once loadConf has parsed cf.
     */
    public static boolean hasInit() {

        return confObject != null;
    }

    /**
     * Runs only on the first call with a non-null context. Order matters: appContext must be set
     * before the helpers touch preferences, and assets must be unpacked before loadConf reads cf,
     * which kills the process if cf is missing.
     */
    public static void load(Context context) {
        if(appContext == null && context != null) {
            appContext = context.getApplicationContext();
            loadAssets(context);
            loadConf(context);
            loadProperties(context);
            loadPaymentData(context);
            So.a(context);
        }
    }

    /**
     * Persists mSetting as the switch string. With null it reloads the stored string instead, so
     * changes made only through setSetting are replaced by what was last saved.
     */
    public static void saveSetting(String mSetting) {
        String settings = getPreferences().getString(".CONF_SETTING", defaultSetting);
        if(mSetting == null) {
            mSetting = settings;
        }
        settingBytes = mSetting.getBytes();
        putDB(".CONF_SETTING", mSetting);
        saveDB();
    }

    /**
     * Merges top-level keys into the current payment data and saves the whole result under
     * PAYMENT_DATA. A value that is not a JSON object comes back null from optJSONObject, and
     * putOpt then skips it, leaving any existing entry for that key.
     */
    public static void setPaymentData(Context context, JSONObject whiteDatas) {
        if(whiteDatas != null && whiteDatas.length() > 0) {
            paymentData = getPaymentData(context);
            Iterator<String> it = whiteDatas.keys();
            while(it.hasNext()) {
                String key = it.next();
                JSONObject data = whiteDatas.optJSONObject(key);
                try {
                    paymentData.putOpt(key, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String payData = paymentData.toString();
            putDB("PAYMENT_DATA", payData);
            PluginUtils.println("Payment Data : " + payData);
        }
    }

    /**
     * Merges props into the cached properties, overwriting equal keys, and saves the whole object
     * under _PROPS; null or empty input changes nothing and writes nothing.
     */
    public static void setProperties(JSONObject props) {
        if(props != null && props.length() > 0) {
            Iterator<String> it = props.keys();
            if(properties == null) {
                properties = new JSONObject();
            }
            while(it.hasNext()) {
                String key = it.next();
                try {
                    properties.putOpt(key, props.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            putDB("_PROPS", properties.toString());
        }
    }

    /**
     * Maps an ad position to its switch index; positions not listed fall back to CUSTOM_AD.
     */
    public static void setSetting(IAd.AD_POS iPos, INTERSTITIAL_MODE val) {
        SETTING_IDX idx;
        switch(iPos) {
            case GAME_START:
                idx = SETTING_IDX.START_AD;
                break;
            case GAME_PAUSE:
                idx = SETTING_IDX.PAUSE_AD;
                break;
            case GAME_PASSLEVEL:
                idx = SETTING_IDX.PASSLEVEL_AD;
                break;
            case GAME_CUSTOM:
                idx = SETTING_IDX.CUSTOM_AD;
                break;
            case GAME_EXIT:
                idx = SETTING_IDX.EXIT_AD;
                break;
            default:
                idx = SETTING_IDX.CUSTOM_AD;
        }
        setSetting(idx, val.getMode());
    }

    /**
     *
     * @param iType PUSH,BANNER,START_AD,PAUSE_AD,PASSLEVEL_AD,CUSTOM_AD,FREECOIN
     */
    public static void setSetting(SETTING_IDX iType, INTERSTITIAL_MODE val) {
        setSetting(iType, val.getMode());
    }

    /**
     *
     * @param iType PUSH,BANNER,START_AD,PAUSE_AD,PASSLEVEL_AD,CUSTOM_AD,FREECOIN
     */
    public static void setSetting(SETTING_IDX iType, int val) {
        try {
            settingBytes = getSettingBytes();
            int idx = iType.getIdx();
            if(idx >= settingBytes.length) {
                // A shorter stored string grows to hold idx; the places between read as 0.
                byte[] grown = Arrays.copyOf(settingBytes, idx + 1);
                Arrays.fill(grown, settingBytes.length, idx, (byte) '0');
                settingBytes = grown;
            }
            // Inverse of getSetting's decoding: 0 to 9 become '0' to '9', and 10 or more becomes
            // val + 87, so 11 becomes 'b' (98).
            settingBytes[idx] = (byte) (val >= 10 ? val + 87 : val + '0');
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
