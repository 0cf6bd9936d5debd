/*
 * Moves SSO settings once from two plain SharedPreferences files into two
 * EncryptedSharedPreferences files. migrate builds an AES256-GCM master key and checks the
 * is_migrated flag in the encrypted main file. If the flag is unset, it copies the plain store's
 * entries and the object_prefs entries, sets the flag and deletes the plain files; otherwise it
 * only tells the store that migration is done. Any exception is logged and leaves the flag unset,
 * so the next call tries again.
 */
package app.login2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import app.sso.Logger;

import com.login.nativesso.preferences.SsoPreferenceStore;

import java.util.Iterator;
import java.util.Map;

public class LegacyPreferenceMigrator {
    private final static LegacyPreferenceMigrator instance = new LegacyPreferenceMigrator();
    private final String KEY_ISMIGRATED = "is_migrated";

    private void deleteLegacyPreferences(Context context){
        context.deleteSharedPreferences(SsoPreferenceStore.getPreferenceName());
        context.deleteSharedPreferences("object_prefs");
    }

    public static LegacyPreferenceMigrator getInstance(){
        return instance;
    }

    /**
     * Copies String, Integer, Boolean, Float and Long values under the same keys; values of any
     * other type, such as string sets, are not copied. apply commits asynchronously.
     */
    private static void copyAll(SharedPreferences old, SharedPreferences.Editor n) {
        for (Iterator<? extends Map.Entry<String, ?>> it = old.getAll().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ?> e = it.next();
            String v = e.getKey();
            Object o = e.getValue();
            if (o instanceof String) {
                n.putString(v, (String) o);
            } else if (o instanceof Integer) {
                n.putInt(v, (int) o);
            } else if (o instanceof Boolean) {
                n.putBoolean(v, (boolean) o);
            } else if (o instanceof Float) {
                n.putFloat(v, (float) o);
            } else if (o instanceof Long) {
                n.putLong(v, (long) o);
            }
        }
        n.apply();
    }

    /**
     * Writes the flag through the same editor copyAll has already applied once; the store's own
     * flag is set to true whatever value is passed.
     */
    private void markMigrated(SharedPreferences.Editor n, boolean value){
        n.putBoolean(KEY_ISMIGRATED, value);
        SsoPreferenceStore.getInstance().setMigrated(true);
        n.apply();
    }

    public void migrate(Context context) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            SharedPreferences plainPrefs = SsoPreferenceStore.getInstance().getPreferences(context);
            SharedPreferences securePrefs = EncryptedSharedPreferences.create(
                    context,
                    "ssoEncrypedPrefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            boolean isMigrated = securePrefs.getBoolean(KEY_ISMIGRATED, false);
            if (!isMigrated) {
                SharedPreferences.Editor n = securePrefs.edit();
                // The flag is written only after both copies, so a failure while creating or
                // copying the object file leaves it unset and the whole copy runs again next time.
                copyAll(plainPrefs, n);

                SharedPreferences securePrefsobj = EncryptedSharedPreferences.create(
                        context,
                        "ssoEncrypedObjectPrefs",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );

                SharedPreferences plainObjectprefs = context.getSharedPreferences("object_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor objeditor = securePrefsobj.edit();
                copyAll(plainObjectprefs, objeditor);

                markMigrated(n, true);
                // The legacy files are deleted last, after the flag, so data is removed only once
                // it has been copied.
                deleteLegacyPreferences(context);
            } else {
                SsoPreferenceStore.getInstance().setMigrated(true);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

}
