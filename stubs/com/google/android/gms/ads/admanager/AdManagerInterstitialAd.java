package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.Failures;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: an Ad Manager interstitial; load ends in the callback's onAdFailedToLoad. */
public abstract class AdManagerInterstitialAd extends InterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            final AdManagerInterstitialAdLoadCallback callback) {
        Failures.noFill(callback::onAdFailedToLoad);
    }
}
