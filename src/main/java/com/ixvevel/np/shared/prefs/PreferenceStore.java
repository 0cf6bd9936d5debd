/*
 * Every accessor goes through getPreferences, which reads from the application context when there
 * is one and from the given context otherwise, so activities, services and receivers all reach the
 * same private file. getInstance and getBooleanFlag only forward to getPreferences and getBoolean.
 */
package com.ixvevel.np.shared.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file, for the services and screens of the shared module.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The file name is the package name plus "_preferences", so package a.b reads the file
        // a.b_preferences.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInstance(Context context) {
        return getPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean getBooleanFlag(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }
}
