package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: the error that every ad request ends with here. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure of a request here: no ad to fill it. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show: the ads SDK is a stand-in here.", "com.google.android.gms.ads");
    }
}
