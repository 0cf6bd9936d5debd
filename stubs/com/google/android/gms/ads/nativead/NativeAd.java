package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: a native ad, which never loads here. */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract void destroy();

    /** An image of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    /** Called with a loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
