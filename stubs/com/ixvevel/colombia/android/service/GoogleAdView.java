package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the view that shows a Google native ad item; nothing to show here. */
public class GoogleAdView extends AdView {
    private NativeAdView googleView;

    public GoogleAdView(Context context) {
        super(context);
    }

    public GoogleAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGoogleView(NativeAdView googleView) {
        this.googleView = googleView;
    }
}
