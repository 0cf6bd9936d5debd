package com.fentatro.dorlavia.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.transition.c_2;
import androidx.transition.l_2;
import androidx.transition.m_2;
import androidx.vectordrawable.graphics.drawable.b_2;

import com.fentatro.dorlavia.viewbinder.AppResources;

public class AnimationUtils {

    /**
     * When the animation ends it starts the next one with the flag it was given, so collapse and
     * expand alternate with no end.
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

    private static b_2 getAnimationCompatCallback(final ImageView playIcon, final boolean animationRunningFlag) {
        return new b_2() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                startPlayIconAnimation(playIcon, animationRunningFlag);
            }
        };
    }

    public static m_2 getFadeTransition() {
        // A new transition is built on each call, so callers can change it without affecting other
        // users.
        m_2 transition = new c_2();
        transition.e(AppResources.ViewIds.leftSwipeView);
        transition.e(AppResources.ViewIds.rightSwipeView);

        transition.k0(AppResources.ViewIds.overlappingCardView);
        transition.v0(new DecelerateInterpolator());
        transition.t0(500);
        return transition;
    }

    public static m_2 getSlideTransition(int direction) {
        m_2 transition = new l_2(direction);

        transition.e(AppResources.ViewIds.top_strip);
        transition.e(AppResources.ViewIds.bottom_strip);

        transition.k0(AppResources.ViewIds.recyclerView);
        transition.v0(new c0.c_2());
        transition.t0(400);
        return transition;
    }

    public static void showBounceEnterAnimation(View view) {
        // A fresh Animation is loaded on every call, so overlapping calls on different views do
        // not share state.
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.getContext(), AppResources.anim.bounce_enter_animation));
    }

    public static void showBounceExitAnimation(View view) {
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.getContext(), AppResources.anim.bounce_exit_animation));
    }

    public static void startPlayIconAnimation(ImageView playIcon, boolean animationRunningFlag) {
        // The flag is a local copy; the toggled value is captured by the end callback, so each run
        // flips it again.
        animationRunningFlag = !animationRunningFlag;
        if (animationRunningFlag) {
            playIcon.setImageResource(AppResources.drawable.avd_anim_collapse);
        } else {
            playIcon.setImageResource(AppResources.drawable.avd_anim_expand);
        }

        Drawable mDrawable = playIcon.getDrawable();

        // Only these two drawable types are animated. For any other drawable nothing starts and
        // the alternation stops.
        if (mDrawable instanceof androidx.vectordrawable.graphics.drawable.c_2) {
            androidx.vectordrawable.graphics.drawable.c_2 animatedVectorDrawableCompatLeft = (androidx.vectordrawable.graphics.drawable.c_2) mDrawable;
            animatedVectorDrawableCompatLeft.b(getAnimationCompatCallback(playIcon, animationRunningFlag));

            animatedVectorDrawableCompatLeft.start();
        } else if (mDrawable instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable animatedVectorDrawableLeft = (AnimatedVectorDrawable) mDrawable;
            animatedVectorDrawableLeft.registerAnimationCallback(getAnimationCallback(playIcon, animationRunningFlag));
            animatedVectorDrawableLeft.start();
        }
    }
}
