package com.ixvevel.np.shared.manager;

import android.content.Context;

import app.ads2.AdManager;

/**
 * Creates the ad request manager of a screen for its publication.
 */
public class AdManagerFactory {

    private static AdManagerFactory instance;

    public static synchronized AdManagerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AdManagerFactory();
        }
        return instance;
    }

    public AdManager createRequest(Context context, PublicationsManager.PubLang pubLang) {
        return new AdManager(context, pubLang);
    }
}
