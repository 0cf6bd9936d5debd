package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: the callbacks of a banner or ad loader; here only onAdFailedToLoad is ever called. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
