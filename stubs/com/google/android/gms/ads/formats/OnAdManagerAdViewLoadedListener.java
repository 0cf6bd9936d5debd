package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: called with a loaded banner, which never comes here. */
public interface OnAdManagerAdViewLoadedListener {
    void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView);
}
