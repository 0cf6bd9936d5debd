package app.sso;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Keeps the signed-in session that the sign-in responses hand over: the session JSON and the
 * session cookie, in the sign-in library's own preferences.
 */
public final class SessionSaver {
    private static final String PREFS = "sso_session";

    private SessionSaver() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveSession(Context context, JSONObject session) {
        prefs(context).edit().putString("SESSION", session.toString()).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** A null domain keeps the cookie of the sign-in server itself. */
    public static void saveCookie(Context context, String domain, String value) {
        prefs(context).edit().putString(domain == null ? "COOKIE" : "COOKIE_" + domain, value).apply();
    }

    /** The value under key, or null when it is missing or JSON null. */
    public static String getStringValue(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }
}
