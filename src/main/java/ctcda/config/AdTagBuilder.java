package ctcda.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the DMP's root config, as app.dmp.RootConfigFetcher fetched it, in "ColombiaDMPPref", and
 * applies it: each top-level boolean, number or string of the config becomes the preference of the
 * same name, where the DMP's helpers read their settings.
 */
public final class AdTagBuilder {
    private static final String PREFS = "ColombiaDMPPref";
    private static final String KEY_CONFIG = "rootConfig";

    private AdTagBuilder() {
    }

    public static void saveConfig(Context context, JSONObject config) {
        prefs(context).edit().putString(KEY_CONFIG, config.toString()).apply();
    }

    /** Does nothing until a config has been saved; a stored config that no longer parses is skipped. */
    public static void applyConfig(Context context) {
        SharedPreferences prefs = prefs(context);
        String saved = prefs.getString(KEY_CONFIG, null);
        if (saved == null) {
            return;
        }
        JSONObject config;
        try {
            config = new JSONObject(saved);
        } catch (Exception e) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = config.opt(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
                editor.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                editor.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
