/*
 * Static helpers for view animations: two preset androidx transitions, bounce enter and exit
 * animations loaded from resources, and a play icon that keeps switching between two animated
 * vector drawables. startPlayIconAnimation starts one drawable and registers a callback. When that
 * animation ends, the callback calls startPlayIconAnimation again with the flipped flag, so the
 * two drawables alternate.
 */
package com.fentatro.dorlavia.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import com.fentatro.dorlavia.viewbinder.AppResources;

public class AnimationUtils {

    /**
     * Callback used when the icon's drawable is a platform AnimatedVectorDrawable; it restarts the
     * cycle with the flag it captured.
     */
    private static Animatable2.AnimationCallback getAnimationCallback(final ImageView playIcon, final boolean animationRunningFlag) {
        return new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                startPlayIconAnimation(playIcon, animationRunningFlag);
            }
        };
    }

    /**
     * The same restart callback for the AnimatedVectorDrawableCompat path, which needs the
     * androidx callback type.
     */
    private static AnimationCallback getAnimationCompatCallback(final ImageView playIcon, final boolean animationRunningFlag) {
        return new AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                startPlayIconAnimation(playIcon, animationRunningFlag);
            }
        };
    }

    /**
     * A 500 ms fade with deceleration. It is limited by id to the two swipe views, so other views
     * in the scene change are not faded.
     */
    public static Transition getFadeTransition() {
        Transition transition = new Fade();
        transition.addTarget(AppResources.ViewIds.leftSwipeView);
        transition.addTarget(AppResources.ViewIds.rightSwipeView);

        transition.removeTarget(AppResources.ViewIds.overlappingCardView);
        transition.setInterpolator(new DecelerateInterpolator());
        transition.setDuration(500);
        return transition;
    }

    /**
     * direction is the edge handed to Slide, such as a Gravity constant. Only the top and bottom
     * strips slide, over 400 ms.
     */
    public static Transition getSlideTransition(int direction) {
        Transition transition = new Slide(direction);

        transition.addTarget(AppResources.ViewIds.top_strip);
        transition.addTarget(AppResources.ViewIds.bottom_strip);

        transition.removeTarget(AppResources.ViewIds.recyclerView);
        transition.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        transition.setDuration(400);
        return transition;
    }

    public static void showBounceEnterAnimation(View view) {
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.getContext(), AppResources.anim.bounce_enter_animation));
    }

    public static void showBounceExitAnimation(View view) {
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.getContext(), AppResources.anim.bounce_exit_animation));
    }

    /**
     * The flag is flipped first, so passing false shows the collapse drawable and passing true
     * shows expand. The flipped value travels with the callback, so the next run picks the other
     * drawable.
     */
    public static void startPlayIconAnimation(ImageView playIcon, boolean animationRunningFlag) {
        animationRunningFlag = !animationRunningFlag;
        if (animationRunningFlag) {
            playIcon.setImageResource(AppResources.drawable.avd_anim_collapse);
        } else {
            playIcon.setImageResource(AppResources.drawable.avd_anim_expand);
        }

        Drawable mDrawable = playIcon.getDrawable();

        // The compat type is checked first. If the drawable is neither type, nothing starts and
        // the cycle stops.
        if (mDrawable instanceof androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) {
            androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat animatedVectorDrawableCompatLeft = (androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) mDrawable;
            animatedVectorDrawableCompatLeft.registerAnimationCallback(getAnimationCompatCallback(playIcon, animationRunningFlag));

            animatedVectorDrawableCompatLeft.start();
        } else if (mDrawable instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable animatedVectorDrawableLeft = (AnimatedVectorDrawable) mDrawable;
            animatedVectorDrawableLeft.registerAnimationCallback(getAnimationCallback(playIcon, animationRunningFlag));
            animatedVectorDrawableLeft.start();
        }
    }
}
