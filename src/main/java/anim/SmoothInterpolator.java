package anim;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Eases in slowly and settles gently: the standard cubic-bezier(0.4, 0, 0.2, 1) curve.
 */
public class SmoothInterpolator implements TimeInterpolator {
    private final Interpolator curve = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
