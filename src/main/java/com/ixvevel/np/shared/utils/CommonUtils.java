package com.ixvevel.np.shared.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;
import app.resources2.StringIds;

/**
 * Small helpers shared by the services, receivers and screens of the shared module.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The publication code ("pub") that an app deep link names, null when the link has none.
     */
    public static String getPublicationCode(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return null;
        }
        DeeplinkData data = new DeeplinkParser().parse(context.getString(StringIds.deepLinkScheme), deepLink);
        return data != null ? data.getPub() : null;
    }

    /**
     * The density bucket of the screen (mdpi to xxxhdpi), which image URLs carry; "hdpi" without
     * a context.
     */
    public static String getDensityBucket(Context context) {
        if (context == null) {
            return "hdpi";
        }
        return densityBucket(context.getResources().getDisplayMetrics().density);
    }

    static String densityBucket(float density) {
        if (density <= 1.0f) {
            return "mdpi";
        } else if (density <= 1.5f) {
            return "hdpi";
        } else if (density <= 2.0f) {
            return "xhdpi";
        } else if (density <= 3.0f) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /**
     * The value that replaces "#dp" in image URLs: the density bucket.
     */
    public static String getDpSuffix(Context context) {
        return getDensityBucket(context);
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * An id is valid when it is neither empty nor the string "null".
     */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value.trim());
    }

    /**
     * True in the app's main process, whose name is the package name.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    public static boolean isWhatsAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the service; a start the system refuses (for example from the background) is
     * dropped and reported as false.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            return context.startService(intent) != null;
        } catch (IllegalStateException | SecurityException e) {
            return false;
        }
    }
}
