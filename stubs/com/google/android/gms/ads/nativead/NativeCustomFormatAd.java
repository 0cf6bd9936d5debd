package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: a native ad of a custom format, which never loads here. */
public interface NativeCustomFormatAd {

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();

    String getCustomFormatId();

    void destroy();

    /** Called with a loaded custom-format ad. */
    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    /** Called when an asset of a custom-format ad is clicked. */
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
