package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (play-services-ads, not served
 * here): only its class, which names the network extras of a request.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
