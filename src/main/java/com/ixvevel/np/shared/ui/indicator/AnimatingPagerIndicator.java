/*
 * attachToPager registers this view as the pager's page listener and reads the current item. From
 * then on onPageSelected keeps current up to date, and onDraw asks the adapter for the page count
 * on every draw. Only one animator runs at a time: start cancels the one held in animator, and
 * stopHintAnimation cancels it and resets bounce to 0. Each bounce runs from 0 to 1 and back to 0
 * over 600 ms.
 */
package com.ixvevel.np.shared.ui.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A column of page dots for a vertical detail pager, the current page's dot filled. When attached
 * with animation, the top dot bounces once (the listener hears its start and end); a hint
 * animation repeats that bounce for a number of seconds.
 */
public class AnimatingPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int MAX_DOTS = 5;

    public interface AnimationListener {
        void onAnimationStart(Animator animator);

        void onAnimationEnd(Animator animator);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3dp is converted to pixels once in the constructor, for example 6 px at density 2. The gap
     * and offsets in onDraw are multiples of it.
     */
    private final float radius;
    private ViewPager pager;
    private int current;
    private float bounce;
    private ValueAnimator animator;

    public AnimatingPagerIndicator(Context context) {
        this(context, null);
    }

    public AnimatingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void attachToPager(ViewPager viewPager, boolean animate, final AnimationListener listener) {
        // Detaching first keeps repeated attach calls from leaving this view registered on two
        // pagers. detach also cancels any running animation and hides the view, which is why
        // visibility is set back just after.
        detach();
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        setVisibility(VISIBLE);
        invalidate();
        if (animate) {
            ValueAnimator bounceOnce = newBounce();
            if (listener != null) {
                bounceOnce.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(animation);
                    }
                });
            }
            start(bounceOnce);
        }
    }

    /**
     * Stops following the pager and hides the dots.
     */
    public void detach() {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager = null;
        }
        stopHintAnimation();
        setVisibility(GONE);
    }

    public void startHintAnimation(int seconds) {
        ValueAnimator hint = newBounce();
        hint.setRepeatCount(ValueAnimator.INFINITE);
        start(hint);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                stopHintAnimation();
            }
        }, seconds * 1000L);
    }

    public void stopHintAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        bounce = 0;
        invalidate();
    }

    private ValueAnimator newBounce() {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f, 0f);
        a.setDuration(600);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bounce = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return a;
    }

    private void start(ValueAnimator a) {
        // Cancelling the old animator first keeps two animators from both writing bounce.
        if (animator != null) {
            animator.cancel();
        }
        animator = a;
        a.start();
    }

    int getPageCount() {
        // No pager or no adapter counts as 0 pages, so onDraw draws nothing.
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * The first dot of the window shown: the window of MAX_DOTS dots keeps the current page inside.
     */
    static int firstDot(int current, int count) {
        if (count <= MAX_DOTS) {
            return 0;
        }
        // Centres the window on current where it can. With 10 pages and current 6, the window
        // starts at 6 - 2 = 4 and shows dots 4 to 8. With current 9, min(7, 5) = 5 keeps the last
        // window.
        return Math.max(0, Math.min(current - MAX_DOTS / 2, count - MAX_DOTS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        int first = firstDot(current, count);
        int shown = Math.min(count, MAX_DOTS);
        float x = getWidth() / 2f;
        float gap = radius * 4;
        for (int i = 0; i < shown; i++) {
            // Dots sit 4 radii apart, starting 2 radii down plus the 2-radius shift in drawCircle.
            // Only the top dot moves, rising by 2 radii at bounce 1.
            float y = radius * 2 + i * gap - (i == 0 ? bounce * radius * 2 : 0);
            // The white dot is matched by page index, first + i, not by its place in the window.
            paint.setColor(first + i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, y + radius * 2, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected page is tracked and scroll offsets are ignored, so the dots change
        // when a page is selected, not during the drag.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
