package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Static reads of the app's default preferences.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    /** Null when the key was never saved. */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /** The code of the publication the user reads, "id:shortName:priority". */
    public static String getSelectedPublication(Context context) {
        return PublicationsManager.PubLang.fromPreferences(context).code;
    }
}
