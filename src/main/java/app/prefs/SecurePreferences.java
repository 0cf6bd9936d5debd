package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named preference files that only this app can read.
 */
public final class SecurePreferences {
    private SecurePreferences() {
    }

    public static SharedPreferences getInstance(Context context, String preferenceName) {
        return context.getApplicationContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }
}
