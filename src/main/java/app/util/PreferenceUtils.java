/*
 * Reads and writes values in the app's default shared preferences, using the context held by
 * AppUtils when the caller passes null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class PreferenceUtils {

    /**
     * Returns the saved long value
     */
    public static long getPreferenceLong(Context context, String key, long defaultValue) {
        long value = defaultValue;
        if (context == null) {
            context = AppUtils.getAppContext();
        }

        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferenceManager != null) {
            value = preferenceManager.getLong(key, defaultValue);
        }
        return value;

    }

    /**
     * Returns the saved string value
     */
    public static String getPreferenceString(Context context, String key) {
        String value = null;
        if (context == null) {
            context = AppUtils.getAppContext();
        }

        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferenceManager != null) {
            // Returns null when the key is absent, since no default is given. A value stored under
            // the key as another type makes getString throw ClassCastException.
            value = preferenceManager.getString(key, null);
        }
        return value;

    }

    /**
     * Saves a string value
     */
    public static boolean setPreferenceString(Context context, String key, String value) {
        boolean success = false;

        if (context == null) {
            context = AppUtils.getAppContext();
        }

        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        // Null or empty keys are refused, and false is returned without writing.
        if (preferenceManager != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = preferenceManager.edit();
            editor.putString(key, value);
            // commit writes synchronously and reports success, so this call waits on disk. A null
            // value removes the key.
            success = editor.commit();
        }
        return success;
    }
}
