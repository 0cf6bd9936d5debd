/*
 * Draws three outlines of a shape centred in the view. Each outline grows from zero to half the
 * view's smaller side while it fades from opaque to transparent white, and the cycle repeats every
 * 1.5 seconds without end. A ValueAnimator writes the progress field and invalidates the view, and
 * onDraw turns progress into each ring's radius and alpha through ringFraction. setRippleShape
 * replaces any running animator with a new one. Detaching cancels the animator and drops it, and
 * attaching again restarts it only when a shape was set.
 */
package com.ixvevel.np.shared.ui.rippleEffect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings of a shape that grow from the centre of the view and fade out, over and over, to draw
 * the eye to what the view surrounds. Setting a shape starts the ripple.
 */
public class ShapeRipple extends View {

    private static final int RIPPLES = 3;
    private static final long DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseShape shape;
    private float progress;
    private ValueAnimator animator;

    public ShapeRipple(Context context) {
        this(context, null);
    }

    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Scaling by display density keeps the stroke two density-independent pixels wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRippleShape(BaseShape shape) {
        this.shape = shape;
        start();
    }

    private void start() {
        // Cancelling first stops a repeated setRippleShape from leaving the older endless animator
        // running beside the new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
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

    /**
     * Ring i of n is fraction (progress + i / n) mod 1 of the way out, and as transparent.
     */
    static float ringFraction(float progress, int ring, int rings) {
        // The rings sit evenly around the loop: with three rings and progress 0.5, ring 2 gets 0.5
        // + 2/3 ≈ 1.167, which wraps to about 0.167.
        float f = progress + (float) ring / rings;
        return f - (float) Math.floor(f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape == null) {
            return;
        }
        // A 300×200 view gives maxRadius 100, so a ring at fraction 0.25 has radius 25 and alpha
        // (int)(255 × 0.75) = 191.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLES; i++) {
            float f = ringFraction(progress, i, RIPPLES);
            paint.setColor(Color.argb((int) (255 * (1 - f)), 255, 255, 255));
            shape.onDraw(canvas, getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator check stops a second loop when setRippleShape already started one before
        // the view was attached.
        if (shape != null && animator == null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
