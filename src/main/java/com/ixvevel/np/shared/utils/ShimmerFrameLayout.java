/*
 * Draws its children, then paints a translucent white gradient band over them. An endless animator
 * moves progress from 0 to 1, and the band slides from just off the left edge to just past the
 * right edge. startShimmer first stops any running animator, and dispatchDraw paints the band only
 * while an animator exists, so stopShimmer (also run on detach) both halts the band and hides it.
 * The tilt is read on every frame, while a new duration applies only from the next startShimmer.
 */
package com.ixvevel.np.shared.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder layout that sweeps a light band across its children while loading. The band runs
 * left to right once per duration, slanted by the tilt angle.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int duration = 1000;
    private float tilt;
    private float progress;
    private ValueAnimator animator;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void startShimmer() {
        stopShimmer();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        // Redrawing at once removes the band, since dispatchDraw skips it when there is no
        // animator.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator == null || getWidth() == 0) {
            return;
        }
        // The band is a third of the width and shades from transparent to half-opaque white and
        // back; CLAMP keeps the area outside the band transparent.
        float band = getWidth() / 3f;
        LinearGradient gradient = new LinearGradient(0, 0, band, 0,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        matrix.reset();
        matrix.setRotate(tilt, band / 2, 0);
        // The offset runs from -band at progress 0 to the full width at progress 1. For a width of
        // 300 the band is 100, and the offset at progress 0.75 is -100 + 0.75 × 400 = 200.
        matrix.postTranslate(-band + progress * (getWidth() + band), 0);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
