/*
 * Hands out encrypted SharedPreferences through a lazily built singleton. The first getInstance
 * call builds an AES256-GCM master key from the SDK context and opens one shared encrypted file,
 * which getPrefs then returns. createPrefs opens any other named encrypted file on demand.
 * getPrefs is only reachable after getInstance has returned a non-null instance.
 */
package com.login.nativesso.preferences;

import app.login2.SdkInstance;
import app.sso.Logger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class EncryptedPrefsManager {

    /**
     * Null until getInstance has opened the shared file.
     */
    private static SharedPreferences prefs;
    private static EncryptedPrefsManager instance;
    private static String PREFS_FILE_NAME= "ssoEncrypedPrefs";

    private EncryptedPrefsManager() {

    }

    /**
     * Synchronized so concurrent first calls cannot build the key and open the file twice.
     */
    public static synchronized EncryptedPrefsManager getInstance() {

        if(instance == null) {
            try {
                instance = new EncryptedPrefsManager();

                MasterKey masterKey = new MasterKey.Builder(SdkInstance.getInstance().getContext())
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();

                prefs = EncryptedSharedPreferences.create(
                        SdkInstance.getInstance().getContext(),
                        PREFS_FILE_NAME,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (Exception ex) {
                // Resetting to null makes the next call retry, so callers must handle a null
                // return.
                instance = null;
                Logger.logError(ex.getMessage());
            }
        }
        return instance;
    }

    public SharedPreferences createPrefs(Context context, String prefName) {
        try {
            MasterKey masterKey = new MasterKey.Builder(SdkInstance.getInstance().getContext())
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            // Pref names use deterministic AES256-SIV, so one name always maps to the same stored
            // entry; values use AES256-GCM.
            return EncryptedSharedPreferences.create(
                    context,
                    prefName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception ex) {
            // Any failure building the key or opening the file yields null instead of an
            // exception.
            return null;
        }
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
