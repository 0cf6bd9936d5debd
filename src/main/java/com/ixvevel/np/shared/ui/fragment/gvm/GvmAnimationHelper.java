/*
 * Plays the applaud tap animation on a row's views and clears the playing holders kept in a
 * ViewModelHolder. playApplaudAnimation builds one AnimatorSet that runs in two phases.
 * stopPlayback pauses the stored native video holder and drops both stored references.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.ViewModelHolder;

public class GvmAnimationHelper {
    public static void playApplaudAnimation(GvmAdapter.GvmItemHolder holder) {
        // All three animated views must exist, otherwise nothing plays.
        if (holder == null || holder.applaudButton == null || holder.applaudFloatText == null || holder.applaudIcon == null)
            return;
        // Scale animators given a single value start from the view's current scale, so the return
        // to 1 picks up from 1.2 or 1.6.
        ObjectAnimator applaudButtonScaleX1 = createScaleAnimator(holder.applaudButton, "scaleX", 1.2f);
        ObjectAnimator applaudButtonScaleX2 = createScaleAnimator(holder.applaudButton, "scaleX", 1f);

        ObjectAnimator applaudButtonScaleY1 = createScaleAnimator(holder.applaudButton, "scaleY", 1.2f);
        ObjectAnimator applaudButtonScaleY2 = createScaleAnimator(holder.applaudButton, "scaleY", 1f);

        ObjectAnimator applaudWaveScaleX1 = createScaleAnimator(holder.applaudIcon, "scaleX", 1.6f);
        ObjectAnimator applaudWaveScaleX2 = createScaleAnimator(holder.applaudIcon, "scaleX", 1f);

        ObjectAnimator applaudWaveScaleY1 = createScaleAnimator(holder.applaudIcon, "scaleY", 1.6f);
        ObjectAnimator applaudWaveScaleY2 = createScaleAnimator(holder.applaudIcon, "scaleY", 1f);

        // Explicit start values make every tap begin fully opaque and at zero offset, even though
        // the icon is left at alpha 0 after the previous run.
        ObjectAnimator applaudWaveAlpha1 = createFloatAnimator(holder.applaudIcon, "alpha", 1f, 0f);

        Animator translateTextAnim1 = createFloatAnimator(holder.applaudFloatText, "translationY", 0f, -100f);
        translateTextAnim1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator translateTextAnim2 = createFloatAnimator(holder.applaudFloatText, "translationY", -100f, -200f);
        Animator alphaAnimWaveText2 = createFloatAnimator(holder.applaudFloatText, "alpha", 1f, 0f);
        // Restores the text's alpha and hides it. The next tap sets it VISIBLE, so it then shows
        // fully opaque.
        alphaAnimWaveText2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.applaudFloatText.setAlpha(1f);
                holder.applaudFloatText.setVisibility(View.GONE);
            }
        });

        // First phase: the button grows to 1.2, the icon grows to 1.6 while fading out, and the
        // text rises 100 px with deceleration. Second phase, once the first ends: button and icon
        // return to scale 1 while the text rises another 100 px and fades.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(applaudButtonScaleX2).after(applaudButtonScaleX1);
        animatorSet.play(applaudButtonScaleY2).after(applaudButtonScaleY1);
        animatorSet.play(applaudButtonScaleX2).with(applaudButtonScaleY2);
        animatorSet.play(applaudWaveScaleX2).after(applaudWaveScaleX1);
        animatorSet.play(applaudWaveScaleY2).after(applaudWaveScaleY1);
        animatorSet.play(applaudWaveScaleX2).with(applaudWaveScaleY2);
        animatorSet.play(applaudWaveAlpha1).with(applaudWaveScaleX1);
        animatorSet.play(applaudButtonScaleX1).with(applaudButtonScaleY1).with(applaudWaveScaleX1).with(applaudWaveScaleY1).with(translateTextAnim1);
        animatorSet.play(translateTextAnim2).with(alphaAnimWaveText2);
        animatorSet.play(translateTextAnim2).after(translateTextAnim1);
        // The 300 ms duration applies to every child animator, so the two phases take about 600 ms
        // together.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * A null listener is ignored. The YouTube holder reference is only cleared. The native video
     * holder is paused before its reference is cleared.
     */
    public static void stopPlayback(ViewModelHolder playbackListener) {
        if (playbackListener != null) {
            if (playbackListener.getUiState() != null) playbackListener.setUiState(null);
            final GVMVideoHolder gvmVideoHolder = playbackListener.getViewModel();
            if (gvmVideoHolder != null) {
                gvmVideoHolder.pause();
                playbackListener.setViewModel(null);
            }
        }
    }

    private static ObjectAnimator createFloatAnimator(View v, String propertyName, float from, float to) {
        return ObjectAnimator.ofFloat(v, propertyName, from, to);
    }


    private static ObjectAnimator createScaleAnimator(View v, String propertyName, float scale) {
        return ObjectAnimator.ofFloat(v, propertyName, scale);
    }
}
