package com.fentatro.dorlavia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shimmering placeholder layout of the detail screens: the shared shimmer layout, with the
 * start and stop calls under the names that these screens use.
 */
public class ShimmerFrameLayout extends com.ixvevel.np.shared.utils.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        startShimmer();
    }

    public void stopShimmerAnimation() {
        stopShimmer();
    }
}
