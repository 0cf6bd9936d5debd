package com.fentatro.dorlavia.epaper.screens.widgets.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame at the foot of an e-paper screen into which its ad is loaded.
 */
public class AdContainerView extends FrameLayout implements AdContainerWidget {

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
