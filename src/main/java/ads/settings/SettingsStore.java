/*
 * Persists SDK settings in three SharedPreferences files. A non-reset file holds the opt-out and
 * dsmi flags, a settings file holds server config, the advertising id, sponsored state and offline
 * events, and an ads file is cleared by AdsRuntime.initSettings at startup. The handles are cached
 * in static fields and opened by initPrefs or by the first getEditor call for a file. Most getters
 * read the fields without a null check, so one of those must run first. Config comes as JSON
 * through saveConfig or as built-in values through saveDefaultConfig, and each stamps the current
 * time in seconds that isConfigExpired checks against the stored expiry.
 */
package ads.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevel.colombia.android.internal.AdSettings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsStore  {

    private static final String PX_HEIGHT = "px_height";
    private static final String EST = "est";
    private static final String MEC = "mec";
    private static final String NON_RESET_PREF_NAME = "NonResetPref";
    private static final String SETTING_PREF_NAME = "SettingPrefsFile";
    private static final String ADS_PREF_NAME = "ColombiaAdsPref";
    private static final String COLOMBIA_ENABLE = "colombia";
    private static final String OPTOUT_ENABLE = "optout";
    private static final String DSMI_ENABLE = "dsmi";
    private static final String LITE = "lite";
    private static final String AAID = "aaid";
    private static final String DLV = "dlv";
    private static final String DLIA = "dlia";
    private static final String CONFIG_TIME = "configTime";

    private static final String EXPIRY = "expiry";
    private static final String MPV = "mpv";
    private static final String MTV = "mtv";
    private static final String IT = "it";
    private static final String CTA_TIME = "ctaTime";
    private static final String SA = "sa";
    private static final String CL = "cl";
    private static final String VEA = "vea";
    private static final String OPT_IMG = "optImg";
    private static final String OPT_URL = "optUrl";
    private static final String ADX_EXCLUDE_AUD = "ADX_EXCLUDE_AUD";
    private static final String ADX_MULTIWIDGET_EXCLUDE_AUD = "ADX_MULTIWIDGET_EXCLUDE_AUD";
    private static final String FB_EXCLUDE_AUD = "FB_EXCLUDE_AUD";
    private static final String FB_MULTIWIDGET_EXCLUDE_AUD = "FB_MULTIWIDGET_EXCLUDE_AUD";
    private static final String FB_CACHE_COUNT = "FB_CACHE_COUNT";
    private static final String FB_MW_CACHE_COUNT = "FB_MW_CACHE_COUNT";
    private static final String SAVERS_AUDS = "SAVERS_AUDS";
    private static final String SPONSORED_KEY = "sponsored";
    private static final String SPONSORED_TIME_KEY = "sponsoredTimestamp";
    private static final String OAC = "oac";
    private static final String LOGO = "logo";
    private static final String OFFLINE_EVENT_LIST = "offline_events_list";
    private static final String VDO_BATTERY = "vdo_battery";
    private static final String VDO_SLOW = "vdo_slow";
    private static final String VDO_1PX_ENABLE = "vdo_1px_enable";
    private static final String SLOW_VIDEO_BITRATE = "slow_video_bitrate";
    private static final String MAX_RETRY = "maxRetry";
    private static final String MAX_RETRY_INTERVAL = "maxRetryInterval";
    private static final String GAM_TIMEOUT = "gam_timeout";
    /**
     * These stay at the Java default of 0 until assigned elsewhere. Both config writers use them
     * as fallbacks for dlia and dlv.
     */
    public static int DEFAULT_DLIA;
    public static int DEFAULT_DLV;
    /**
     * Cached file handles, null until opened. Only the offline-event methods check them for null.
     */
    public static SharedPreferences nonResetPrefs = null;
    public static SharedPreferences settingsPrefs = null;
    public static SharedPreferences adsPrefs = null;

    public static void clearPrefs(final String prefFile) {
        final SharedPreferences.Editor tmpEditor = getEditor(prefFile);
        if (tmpEditor != null) {
            // commit writes synchronously. When no context is set or the name is unknown,
            // getEditor returns null and nothing is cleared.
            tmpEditor.clear().commit();
        }
    }

    /**
     * Returns an editor for the given preference file, or null when no context
     * is set or the file is unknown.
     */
    public static SharedPreferences.Editor getEditor(final String prefFile) {
        // The same null is returned both when no context is set and when the name matches no known
        // file, so callers check for null.
        final SharedPreferences.Editor tmpEditor = null;
        if (!AdsRuntime.hasContext()) {
            return tmpEditor;
        }
        final Context context = AdsRuntime.getContext();
        // The name must equal one of the three constants exactly. The matching file is opened once
        // and cached, so later getters can read the field.
        switch (prefFile) {
            case NON_RESET_PREF_NAME:
                if (nonResetPrefs == null) {
                    nonResetPrefs = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
                }
                return nonResetPrefs.edit();
            case SETTING_PREF_NAME:
                if (settingsPrefs == null) {
                    settingsPrefs = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
                }
                return settingsPrefs.edit();
            case ADS_PREF_NAME:
                if (adsPrefs == null) {
                    adsPrefs = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
                }
                return adsPrefs.edit();
            default:
                return tmpEditor;
        }
    }

    /**
     * Returns true if the colombia key is present in the settings preferences.
     *
     * @return whether the key is present
     */

    public static boolean hasColombiaKey() {
        // Checks only that the key exists. isColombiaEnabled treats a missing key as enabled
        // through its default of 1.
        return settingsPrefs.contains(COLOMBIA_ENABLE);
    }

    public static boolean isColombiaEnabled() {
        // Only a stored 1 counts as enabled. A stored 0 or 2 gives false.
        return settingsPrefs.getInt(COLOMBIA_ENABLE, 1) == 1;
    }

    public static boolean hasOptoutKey() {
        return nonResetPrefs.contains(OPTOUT_ENABLE);
    }

    public static void setOptout(final boolean val) {
        final SharedPreferences.Editor tmpEditor = getEditor(NON_RESET_PREF_NAME);
        if (tmpEditor != null) {
            // apply writes in the background. The non-reset file is untouched by the startup
            // clearing, which targets only the ads file.
            tmpEditor.putBoolean(OPTOUT_ENABLE, val).apply();
        }
    }

    public static boolean isOptout() {
        return nonResetPrefs.getBoolean(OPTOUT_ENABLE, false);
    }

    public static boolean isDsmi() {
        return nonResetPrefs.getBoolean(DSMI_ENABLE, false);
    }

    public static void setDsmi(final boolean val) {
        final SharedPreferences.Editor tmpEditor = getEditor(NON_RESET_PREF_NAME);
        if (tmpEditor != null) {
            tmpEditor.putBoolean(DSMI_ENABLE, val).apply();
        }
    }

    public static boolean hasDsmiKey() {
        return nonResetPrefs.contains(DSMI_ENABLE);
    }

    public static void saveAaid(final String aaid, final Integer lite) {
        // A null id skips the write, so a failed lookup keeps whatever id was saved before.
        if (aaid != null) {
            final SharedPreferences.Editor tmpEditor = getEditor(SETTING_PREF_NAME);
            if (tmpEditor != null) {
                tmpEditor.putString(AAID, aaid).putInt(LITE, lite).apply();
            }
        }
        // The values are read back from the file rather than from the arguments. apply updates the
        // in-memory copy at once, so a new id is seen here. After a null id, the previous id is
        // republished, or null if none was ever saved.
        AdSettings.getInstance().setAdvertisingId(settingsPrefs.getString(AAID, null));
        // A lite flag that was never stored reads as 0.
        AdSettings.RequestSettings.setLiteMode(settingsPrefs.getInt(LITE, 0));
    }

    public static void saveDefaultConfig() {

        final SharedPreferences.Editor tmpEditor = getEditor(SETTING_PREF_NAME);
        if (tmpEditor != null) {
            // The config time is stored in seconds. An expiry of 432000 seconds is five days.
            // Unlike saveConfig, this writes the ADX and FB cache-count keys and skips
            // SAVERS_AUDS, VEA, OPT_IMG and OPT_URL. Keys it does not write keep their earlier
            // values.
            tmpEditor.putLong(CONFIG_TIME, System.currentTimeMillis() / 1000)
                    .putLong(EXPIRY, 432000L)
                    .putInt(COLOMBIA_ENABLE, 1)
                    .putInt(MAX_RETRY, 3)
                    .putInt(MAX_RETRY_INTERVAL, 15 * 1000)
                    .putInt(MPV, 5)
                    .putInt(MTV, 0)
                    .putInt(DLIA, DEFAULT_DLIA)
                    .putInt(DLV, DEFAULT_DLV)
                    .putInt(IT, 5 * 1000)
                    .putInt(CTA_TIME, 10)
                    .putInt(CL, 200)
                    .putString(SA, "")
                    .putString(ADX_EXCLUDE_AUD, "fmt")
                    .putString(ADX_MULTIWIDGET_EXCLUDE_AUD, "hhj")
                    .putString(FB_EXCLUDE_AUD, "fpo")
                    .putString(FB_MULTIWIDGET_EXCLUDE_AUD, "hhi")
                    .putInt("ADX_CACHE_COUNT", 0)
                    .putInt("ADX_MW_CACHE_COUNT", 0)
                    .putInt(FB_CACHE_COUNT, 0)
                    .putInt(FB_MW_CACHE_COUNT, 0)
                    .putInt(OAC, 2)
                    .putString(LOGO, "")
                    .putString(VDO_BATTERY, "20")
                    .putString(VDO_SLOW, "2G|undefined")
                    .putInt(GAM_TIMEOUT, 1000)
                    .putString(SLOW_VIDEO_BITRATE, "300")
                    .putBoolean(VDO_1PX_ENABLE, false)
                    .putInt(MEC, 10)
                    .putInt(EST, 3)
                    .putInt(PX_HEIGHT, 600).apply();
        }
    }

    public static boolean isConfigExpired() {
        // A time of 0 means no config was ever saved, so it counts as expired. Example: saved at
        // 1000 with expiry 432000, the config expires once now reaches 433000 seconds.
        final long lastAccessTime = settingsPrefs.getLong(CONFIG_TIME, 0);
        return lastAccessTime == 0 || System.currentTimeMillis() / 1000 >= lastAccessTime + getExpiry();
    }

    public static void saveConfig(final JSONObject adSevcerExtras) {

        final SharedPreferences.Editor tmpEditor = getEditor(SETTING_PREF_NAME);
        if (tmpEditor != null) {
            int gamTimeout;
            try {
                // The server gives gam_timeout in seconds and it is stored in milliseconds, so 2
                // becomes 2000. getInt throws when the key is missing or not numeric, and the
                // fallback is then 1000, the same default getGamTimeout uses.
                gamTimeout = 1000 * adSevcerExtras.getInt(GAM_TIMEOUT);
            } catch (final Exception e) {
                gamTimeout = 1 * 1000;
            }
            // Each optX returns its fallback when the key is missing or has the wrong type.
            // optString with no fallback stores an empty string. The cache-count keys are not
            // written here, so values set by saveDefaultConfig stay.
            tmpEditor.putLong(CONFIG_TIME, System.currentTimeMillis() / 1000)
                    .putLong(EXPIRY, adSevcerExtras.optLong(EXPIRY, 432000L))
                    .putInt(COLOMBIA_ENABLE, adSevcerExtras.optInt(COLOMBIA_ENABLE, 1))
                    .putInt(MAX_RETRY, adSevcerExtras.optInt(MAX_RETRY, 3))
                    .putInt(MAX_RETRY_INTERVAL, adSevcerExtras.optInt(MAX_RETRY_INTERVAL, 15 * 1000))
                    .putInt(MPV, adSevcerExtras.optInt(MPV, 5))
                    .putInt(MTV, adSevcerExtras.optInt(MTV, 0))
                    .putInt(DLIA, adSevcerExtras.optInt(DLIA, DEFAULT_DLIA))
                    .putInt(DLV, adSevcerExtras.optInt(DLV, DEFAULT_DLV))
                    .putInt(IT, adSevcerExtras.optInt(IT, 5 * 1000))
                    .putInt(CTA_TIME, adSevcerExtras.optInt(CTA_TIME, 10))
                    .putInt(CL, adSevcerExtras.optInt(CL, 200))
                    .putString(SA, adSevcerExtras.optString(SA, ""))
                    .putString(SAVERS_AUDS, adSevcerExtras.optString(SAVERS_AUDS))
                    .putString(VEA, adSevcerExtras.optString(VEA))
                    .putString(OPT_IMG, adSevcerExtras.optString(OPT_IMG))
                    .putString(OPT_URL, adSevcerExtras.optString(OPT_URL))
                    .putString(ADX_EXCLUDE_AUD, adSevcerExtras.optString(ADX_EXCLUDE_AUD, "fmt"))
                    .putString(ADX_MULTIWIDGET_EXCLUDE_AUD, adSevcerExtras.optString(ADX_MULTIWIDGET_EXCLUDE_AUD, "hhj"))
                    .putString(FB_EXCLUDE_AUD, adSevcerExtras.optString(FB_EXCLUDE_AUD, "fpo"))
                    .putString(FB_MULTIWIDGET_EXCLUDE_AUD, adSevcerExtras.optString(FB_MULTIWIDGET_EXCLUDE_AUD, "hhi"))
                    .putInt(OAC, adSevcerExtras.optInt(OAC, 2))
                    .putString(LOGO, adSevcerExtras.optString(LOGO, ""))
                    .putString(VDO_BATTERY, adSevcerExtras.optString(VDO_BATTERY, "20"))
                    .putString(VDO_SLOW, adSevcerExtras.optString(VDO_SLOW, "2G|undefined"))
                    .putBoolean(VDO_1PX_ENABLE, adSevcerExtras.optBoolean(VDO_1PX_ENABLE, false))
                    .putInt(GAM_TIMEOUT, gamTimeout)
                    .putString(SLOW_VIDEO_BITRATE, adSevcerExtras.optString(SLOW_VIDEO_BITRATE, "300"))
                    .putInt(MEC, adSevcerExtras.optInt(MEC, 10))
                    .putInt(EST, adSevcerExtras.optInt(EST, 3))
                    .putInt(PX_HEIGHT, adSevcerExtras.optInt(PX_HEIGHT, 600)).apply();
        }
    }

    public static long getExpiry() {
        // Defaults to 0. A file that never had a config also has no config time, so
        // isConfigExpired already returns true then.
        return settingsPrefs.getLong(EXPIRY, 0);
    }

    public static int getGamTimeout() {

        // The value is in milliseconds, as converted by saveConfig.
        return settingsPrefs.getInt(GAM_TIMEOUT, 1000);
    }

    public static int getCacheLimit() {
        return settingsPrefs.getInt(CL, 200);
    }

    public static int getMaxRetry() {
        return settingsPrefs.getInt(MAX_RETRY, 3);
    }

    public static int getMaxRetryInterval() {
        return settingsPrefs.getInt(MAX_RETRY_INTERVAL, 15 * 1000);
    }

    public static String getLogo() {
        return settingsPrefs.getString(LOGO, "");
    }

    public static int getOfflineAdCount() {
        return settingsPrefs.getInt(OAC, 2);
    }


    public static void setSponsored(final boolean val, final long timestamp) {
        final SharedPreferences.Editor tmpEditor = getEditor(SETTING_PREF_NAME);
        if (tmpEditor != null) {
            tmpEditor.putBoolean(SPONSORED_KEY, val).putLong(SPONSORED_TIME_KEY, timestamp).apply();
        }
    }

    public static boolean isSponsored() {
        return settingsPrefs.getBoolean(SPONSORED_KEY, false);
    }

    public static long getSponsoredTimestamp() {
        // Returns 0 when setSponsored was never called.
        return settingsPrefs.getLong(SPONSORED_TIME_KEY, 0);
    }

    public static String getSa() {
        return settingsPrefs.getString(SA, "");
    }

    public static String getVea() {
        return settingsPrefs.getString(VEA, "");
    }

    public static String getAdxExcludeAud() {
        return settingsPrefs.getString(ADX_EXCLUDE_AUD, "fmt");
    }

    public static String getOptImg() {
        return settingsPrefs.getString(OPT_IMG, "");
    }

    public static String getOptUrl() {
        return settingsPrefs.getString(OPT_URL, "");
    }


    public static String getSaversAuds() {
        return settingsPrefs.getString(SAVERS_AUDS, "");
    }

    public static int getMaxEventCount() {
        return settingsPrefs.getInt(MEC, 10);
    }

    public static int getEstimate() {
        return settingsPrefs.getInt(EST, 3);
    }

    public static int getPxHeight() {
        // A zero or negative stored value, such as 0 or -1, falls back to 600.
        final int pxHeight = settingsPrefs.getInt(PX_HEIGHT, 600);
        return pxHeight > 0 ? pxHeight : 600;
    }


    public static int getVdoBattery() {
        try {
            // Stored as a string. "15" gives 15, and a non-numeric value such as "abc" falls back
            // to 20.
            return Integer.parseInt(settingsPrefs.getString(VDO_BATTERY, "20"));
        } catch (final NumberFormatException e) {
            return Integer.parseInt("20");
        }
    }

    public static int getSlowVideoBitrate() {
        try {
            // Same parsing as getVdoBattery. A non-numeric value falls back to 300.
            return Integer.parseInt(settingsPrefs.getString(SLOW_VIDEO_BITRATE, "300"));
        } catch (final NumberFormatException e) {
            return Integer.parseInt("300");
        }
    }

    public static int getMaxPerView() {
        return settingsPrefs.getInt(MPV, 5);
    }

    public static boolean isVdo1pxEnabled() {
        return settingsPrefs.getBoolean(VDO_1PX_ENABLE, false);
    }

    public static String[] getVdoSlowNetworks() {
        try {
            final String slow = settingsPrefs.getString(VDO_SLOW, "2G|undefined");
            // Pattern.quote is needed because a bare pipe is regex alternation. "2G|3G" gives
            // ["2G", "3G"], and an empty stored string gives a single empty entry.
            return slow.split(Pattern.quote("|"));
        } catch (final PatternSyntaxException e) {
            e.printStackTrace();

        }
        return "2G|undefined".split(Pattern.quote("|"));

    }


    public static Map<String, Set<String>> getOfflineEventsList() {
        final Map<String, Set<String>> offLineEvents = new LinkedHashMap<>();
        try {
            if (settingsPrefs != null) {
                // The stored value is a JSON object whose keys map to arrays of strings. A missing
                // entry parses "{}" and gives an empty map.
                final JSONObject response = new JSONObject(settingsPrefs.getString(OFFLINE_EVENT_LIST, new JSONObject().toString()));
                final Iterator<String> keys = response.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    final Object value = response.opt(key);
                    // Keys whose value is not an array are skipped.
                    if (value instanceof JSONArray) {
                        final Set<String> providerList = new LinkedHashSet<>();
                        final JSONArray providerArray = (JSONArray) value;
                        for (int j = 0; j < providerArray.length(); j++) {
                            // A non-string element makes this cast throw, which the catch below
                            // absorbs. The LinkedHashSet drops duplicates and keeps the first-seen
                            // order.
                            final String aud = (String) providerArray.get(j);
                            providerList.add(aud);
                        }
                        offLineEvents.put(key, providerList);
                    }
                }
            }
        } catch (final Exception e) {
            // After an error the map holds only the keys parsed before it. The method never
            // returns null.
            e.printStackTrace();
        }

        return offLineEvents;
    }

    public static void saveOfflineEventsList(final Map<String, Set<String>> offLineEvents) {


        if (settingsPrefs != null) {
            // Android's JSONObject wraps each Set as a JSON array, which is the shape
            // getOfflineEventsList reads back.
            final JSONObject response = new JSONObject(offLineEvents);
            final SharedPreferences.Editor editor = settingsPrefs.edit();
            editor.putString(OFFLINE_EVENT_LIST, response.toString());
            // commit writes synchronously, unlike the apply used by the setters. Nothing is saved
            // while settingsPrefs is null.
            editor.commit();
        }
    }


    public static void initPrefs() {
        // This needs the AdsRuntime context to be set already. getAppContext returns the same
        // field as getContext.
        final Context context = AdsRuntime.getAppContext();
        // Each file is opened only once. Editors from getEditor share these same handles.
        if (nonResetPrefs == null) {
            nonResetPrefs = context.getSharedPreferences(NON_RESET_PREF_NAME, Context.MODE_PRIVATE);
        }
        if (settingsPrefs == null) {
            settingsPrefs = context.getSharedPreferences(SETTING_PREF_NAME, Context.MODE_PRIVATE);
        }
        if (adsPrefs == null) {
            adsPrefs = context.getSharedPreferences(ADS_PREF_NAME, Context.MODE_PRIVATE);
        }
    }
}
