package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the Colombia DMP SDK (com.ixvevel.colombia.dmp, not served here), the analytics collector of the ad SDK: its helpers. It knows no DMP server, so its URLs are empty and a request made with them fails in
 * its caller; its root config never expires. Preferences are kept in "ColombiaDMPPref".
 */
public final class Utils {
    private static final String PREFS = "ColombiaDMPPref";

    private Utils() {
    }

    public static String getRootConfigUrl(Context context) {
        return "";
    }

    public static String getSsoSyncUrl() {
        return "";
    }

    public static String getTokenSyncUrl() {
        return "";
    }

    public static boolean isRootConfigExpired(Context context) {
        return false;
    }

    public static void setPreferences(Context context, String name, String key, long value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static boolean isDsmiSet(Context context) {
        return context != null && prefs(context).contains("dsmi");
    }

    public static boolean getDsmi(Context context) {
        return prefs(context).getBoolean("dsmi", false);
    }

    @SuppressWarnings("deprecation")
    public static boolean checkNetworkAvailibility(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The advertising id: none here. */
    public static String getAAID(Context context) {
        return "";
    }

    /** The id that the DMP knows the user by: none here. */
    public static String getRelevantID(Context context) {
        return "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
