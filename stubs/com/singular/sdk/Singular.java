package com.singular.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the Singular attribution SDK (com.singular.sdk, not served here), an analytics collector: its entry points. It sends nothing anywhere; with logging enabled it writes each call to the log. */
public final class Singular {
    private static SingularConfig config;
    private static String customUserId;
    private static String fcmToken;

    private Singular() {
    }

    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    public static boolean event(String name) {
        log("event " + name);
        return config != null;
    }

    public static boolean eventJSON(String name, JSONObject values) {
        log("event " + name + " " + values);
        return config != null;
    }

    public static void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public static void setFCMDeviceToken(String token) {
        fcmToken = token;
    }

    private static void log(String message) {
        if (config != null && config.loggingEnabled) {
            Log.d("Singular", message);
        }
    }
}
