/*
 * Wraps the default SharedPreferences file of the application context behind typed getters and
 * putters, plus several alias methods that forward to them. Reads return the stored value or a
 * default. Each put opens its own editor and applies it, so the change shows in memory at once and
 * reaches disk in the background. A pair of push-token keys and a cached device-id key sit in the
 * same file, and getSummary dumps the whole file as text.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The app's key-value store over its default SharedPreferences file; every write is applied at once.
 */
public class PreferenceStore2 {
    /**
     * KEY_TOKEN holds the push token and KEY_TOKEN_REGISTERED records whether it was registered.
     * saveToken leaves the flag as it is.
     */
    private static final String KEY_TOKEN = "fcm_token";
    private static final String KEY_TOKEN_REGISTERED = "fcm_token_registered";

    private final SharedPreferences prefs;

    public PreferenceStore2(Context context) {
        // Using the application context keeps the store from holding an Activity alive.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** Loads the file, so that later reads don't wait on the disk. */
    public void initialize() {
        prefs.getAll();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /** The stored string, "" when unset. */
    public String readString(String key) {
        // Unlike getString(key), which gives null, an unset key reads here as an empty string.
        return getString(key, "");
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public int getInt(String key) {
        // An unset key reads as 0, which cannot be told apart from a stored 0 without calling
        // contains.
        return prefs.getInt(key, 0);
    }

    public int readInt(String key) {
        return getInt(key);
    }

    /** A stored count of hours, 0 when unset. */
    public int getRecheckHours(String key) {
        return getInt(key);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> value = prefs.getStringSet(key, defValue);
        // The set SharedPreferences returns must not be changed, so callers get a copy they may
        // edit. An unset key with a null default gives null.
        return value == null ? null : new HashSet<>(value);
    }

    public void putString(String key, String value) {
        // Each put is its own apply, so several puts in a row are separate edits, not one atomic
        // change.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** The push token last saved, null when none was. */
    public String getLastValue() {
        return getString(KEY_TOKEN);
    }

    public void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public boolean isTokenRegistered() {
        return getBoolean(KEY_TOKEN_REGISTERED, false);
    }

    public void markTokenRegistered() {
        putBoolean(KEY_TOKEN_REGISTERED, true);
    }

    /** The encrypted device id that AppUtils.getEncryptedDeviceId caches here, null before it runs. */
    public String getDeviceInfo() {
        return getString("key_encrypted_device_id");
    }

    /** Every stored entry as "key = value", one a line, in key order. */
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts by key, so {b=2, a=true} gives "a = true\nb = 2". There is no trailing
        // newline, and an empty file gives "".
        for (Map.Entry<String, ?> e : new TreeMap<>(prefs.getAll()).entrySet()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(e.getKey()).append(" = ").append(e.getValue());
        }
        return sb.toString();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own reference or
        // callbacks stop.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Alias of registerListener. The remaining register and unregister methods forward the same
     * way.
     */
    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerListener(listener);
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }

    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerListener(listener);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }
}
