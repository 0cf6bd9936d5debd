/*
 * Shared static interpolator instances and an int lerp for tab animations; every user shares the
 * same objects.
 */
package com.ixvevel.np.core.widget.tabs;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

class TabInterpolators {

    static final Interpolator linearInterpolator = new LinearInterpolator();

    /**
     * LinearOutSlowIn starts at full speed and decelerates.
     */
    static final Interpolator overshootInterpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();

    static final Interpolator anticipateInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    static final Interpolator anticipateOvershootInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    // Linear interpolation between two ints, rounded to the nearest value.
    static int lerp(int startValue, int endValue, float fraction) {
        // lerp(10, 20, 0.25f) gives 13 and lerp(20, 10, 0.25f) gives 18, because Math.round takes
        // 2.5 to 3 and -2.5 to -2.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
