package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the view of a carousel of ad items; nothing to show here. */
public class ColombiaCarouselAdView extends FrameLayout {
    private ItemResponse adResponse;

    public ColombiaCarouselAdView(Context context) {
        super(context);
    }

    public ColombiaCarouselAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdResponse(ItemResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void commit() {
    }
}
