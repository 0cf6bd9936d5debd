package com.login.nativesso.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Set;

/**
 * Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): its store of the session and sign-in state, in the app's preferences ("nativesso_prefs"). It
 * keeps what the app hands it and signs no one in by itself.
 */
public final class SsoPreferenceStore {
    private static final String PREFS = "nativesso_prefs";
    private static final SsoPreferenceStore INSTANCE = new SsoPreferenceStore();
    private boolean migrated;

    private SsoPreferenceStore() {
    }

    public static SsoPreferenceStore getInstance() {
        return INSTANCE;
    }

    public static String getPreferenceName() {
        return PREFS;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public String getString(String key, Context context) {
        return getPreferences(context).getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(Context context, String key) {
        return getPreferences(context).getStringSet(key, null);
    }

    public void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /** The tracking id of this install, as the app stored it under "TGID". */
    public String getTgId(Context context) {
        return getPreferences(context).getString("TGID", null);
    }

    public String getTgid(Context context) {
        return getTgId(context);
    }

    /** Keeps the session that the SSO server sent, as JSON under "SESSION". */
    public void saveSession(Context context, JSONObject session) {
        putString(context, "SESSION", session.toString());
    }

    public void saveSessionData(Context context, JSONObject data) {
        putString(context, "SESSION_DATA", data.toString());
    }

    public void saveUserData(Context context, JSONObject user) {
        putString(context, "USER_DATA", user.toString());
    }

    public boolean isMigrated() {
        return migrated;
    }

    public void setMigrated(boolean migrated) {
        this.migrated = migrated;
    }
}
