/*
 * Thin wrapper over android.util.Log: debug and error messages are emitted only while debugEnabled
 * is true, using tag unless one is passed, whereas logException prints the stack trace regardless
 * of that flag.
 */
package app.sso;

import android.util.Log;

public class Logger {
    public static String tag= "SSOLIB";
    public static boolean debugEnabled = false;

    public static void logDebug(String message){
        if (debugEnabled){
            Log.d(tag, message);
        }
    }

    public static void logDebugWithTag(String sdkTag, String message){
        if (debugEnabled) {
            Log.d(sdkTag, message);
        }
    }

    public static void logError(String message){
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

    public static void logErrorWithTag(String sdkTag, String message){
        if (debugEnabled) {
            Log.e(sdkTag, message);
        }
    }

    public static void logException(Exception ex){
        ex.printStackTrace();
    }
}
