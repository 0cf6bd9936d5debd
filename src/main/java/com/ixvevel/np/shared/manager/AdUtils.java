package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.text.TextUtils;

import app.feed.DmpAnalytics;

/**
 * Reports the sections the user opens to the ad data platform, so that ads can follow the
 * reader's interests. Each section is sent as an event named after its ad code.
 */
public class AdUtils {

    private static AdUtils instance;
    private final Context context;

    private AdUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdUtils(context);
        }
        return instance;
    }

    /**
     * Nothing is sent without a section name; a missing ad code sends the name alone.
     */
    public void logSection(String adCode, String sectionName) {
        if (!TextUtils.isEmpty(sectionName)) {
            DmpAnalytics.sendEventIfAllowed(context, sectionName, TextUtils.isEmpty(adCode) ? sectionName : adCode + "/" + sectionName);
        }
    }
}
