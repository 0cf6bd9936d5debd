package com.ixvevel.np.shared.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container in a video list item into which the YouTube player of that item is bound.
 */
public class YoutubeCustomView extends FrameLayout {

    public YoutubeCustomView(Context context) {
        super(context);
    }

    public YoutubeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
