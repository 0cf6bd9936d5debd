package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the view that plays a video ad item; nothing to play here. */
public class ColombiaVideoView extends AdView {

    public ColombiaVideoView(Context context) {
        super(context);
    }

    public ColombiaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
