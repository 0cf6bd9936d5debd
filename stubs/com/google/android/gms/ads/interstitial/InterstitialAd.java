package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: a loaded interstitial ad, which never comes here. */
public abstract class InterstitialAd {

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract String getAdUnitId();
}
