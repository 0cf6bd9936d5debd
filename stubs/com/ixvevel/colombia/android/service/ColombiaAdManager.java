package com.ixvevel.colombia.android.service;

import android.content.Context;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the per-screen manager of ad requests, and the SDK's item and banner kinds. */
public class ColombiaAdManager {

    public enum ITEM_TYPE { NATIVE, BANNER, VIDEO, GAM_NATIVE, LEADGEN, CAROUSEL }

    public enum BANNER_TYPE { STATIC_IMAGE, HTML, GAM, DFP_GPA, COL_GPA, CPD, PARALLAX }

    public enum PARALLAX_TYPE { STATIC_IMAGE, HTML, UNKNOWN }

    public enum URL_TYPE { AD_IMAGE_, PRE_IMAGE_, POST_IMAGE_, MEDIA_, AUDIO_, PRE_AUDIO_, POST_AUDIO_ }

    private final Context context;
    private boolean destroyed;

    private ColombiaAdManager(Context context) {
        this.context = context;
    }

    public static ColombiaAdManager create(Context context) {
        return new ColombiaAdManager(context);
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void reset() {
    }

    public Context getActivityContext() {
        return context;
    }

    public void addView(String uid, Object bannerAdView) {
    }

    public com.ixvevel.colombia.android.internal.Utils.ImpressionTracker getImpressionTracker() {
        return null;
    }

    public ColombiaVideoView getColombiaVideoAdView(String uid) {
        return null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
