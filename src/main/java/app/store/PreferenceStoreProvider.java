package app.store;

import android.content.Context;

import app.prefs.PreferenceStore2;

/**
 * Hands out the app's preference store. Each call gives a new store over the same file.
 */
public final class PreferenceStoreProvider {
    private PreferenceStoreProvider() {
    }

    public static PreferenceStore2 getInstance(Context context) {
        return new PreferenceStore2(context);
    }

    public static PreferenceStore2 getPreferenceStore(Context context) {
        return getInstance(context);
    }
}
