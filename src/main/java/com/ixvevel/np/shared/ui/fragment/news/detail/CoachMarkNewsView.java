/*
 * Shows a coach-mark overlay with a translated swipe hint and animates it in a repeating loop
 * until it hides itself. When the show animation ends, slideOut starts, and each listener starts
 * the next step, so slideOut, fadeOut, slideIn and fadeIn follow one another in a cycle. A
 * main-thread Handler runs hideRunnable six seconds after show, and onDetachedFromWindow removes
 * that pending callback. show must run after the child views exist, since it looks them up by id.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail;

import app.resources2.AnimationResources;
import app.resources2.ViewIds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;

import news.app.SharedCacheHolder;

public class CoachMarkNewsView extends LinearLayout {

    private ImageView fadeView;
    private ImageView slideView;
    private LanguageFontTextView messageView;

    private Context context;
    private TranslateAnimation slideOutAnimation;
    private Animation fadeOutAnimation;
    private TranslateAnimation slideInAnimation;
    private Animation fadeInAnimation;
    /**
     * Bound to the main looper so hideRunnable runs on the UI thread, where visibility and
     * animations may be changed.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    /**
     * Durations in milliseconds; hideDuration is used for both the show and the hide animation of
     * the whole view.
     */
    private int slideOutDuration=1000;
    private int slideInDuration=500;
    private int fadeDuration =200;
    private int hideDuration=1000;

    public CoachMarkNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    /**
     * The four listeners below form the loop: each starts the next step when its animation ends,
     * so dropping one stops the cycle there.
     */
    private Animation.AnimationListener slideOutListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            fadeOut();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener fadeInListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            slideOut();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener slideInListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            fadeIn();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener fadeOutListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            slideIn();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Skips the hide animation when the view is no longer visible, so a late callback does not
     * animate a hidden view.
     */
    private Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            if(getVisibility()==VISIBLE) {
                hide();
            }
        }
    };

    /**
     * Loads the shared hide animation, runs it for hideDuration (1000 ms) on the whole view and
     * sets the view GONE when it ends, which also takes it out of layout.
     */
    private void hide(){
        Animation animation= AnimationUtils.loadAnimation(context, AnimationResources.hideAnimation);
        animation.setDuration(hideDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(animation);
    }

    private void slideIn(){
        if(slideInAnimation==null) {
            // Moves horizontally from a third of the parent's width to the left back to rest, with
            // no vertical movement; a 900 px parent starts it 297 px left.
            slideInAnimation=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -0.33f, TranslateAnimation.RELATIVE_TO_PARENT, 0.00f, TranslateAnimation.RELATIVE_TO_PARENT, 0.00f, TranslateAnimation.RELATIVE_TO_PARENT, 0.00f);
            slideInAnimation.setAnimationListener(slideInListener);
            slideInAnimation.setFillAfter(true);
            slideInAnimation.setDuration(slideInDuration);
        }
        slideView.startAnimation(slideInAnimation);
    }

    /**
     * Raises the fade view's alpha from 0 to 1 over 200 ms; its end triggers slideOut and restarts
     * the cycle.
     */
    private void fadeIn(){
        if(fadeInAnimation==null) {
            fadeInAnimation=new AlphaAnimation(0, 1);
            fadeInAnimation.setDuration(fadeDuration);
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setAnimationListener(fadeInListener);
        }
        fadeView.startAnimation(fadeInAnimation);
    }

    private void fadeOut(){
        if(fadeOutAnimation==null) {
            fadeOutAnimation=new AlphaAnimation(1, 0);
            fadeOutAnimation.setDuration(fadeDuration);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(fadeOutListener);
        }
        fadeView.startAnimation(fadeOutAnimation);
    }

    /**
     * Moves the slide view a third of the parent's width to the left over 1000 ms, twice as long
     * as the 500 ms slide back in.
     */
    private void slideOut(){
        if(slideOutAnimation==null) {
            slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, -0.33f, TranslateAnimation.RELATIVE_TO_PARENT, 0.00f, TranslateAnimation.RELATIVE_TO_PARENT, 0.00f);
            slideOutAnimation.setAnimationListener(slideOutListener);
            // fillAfter keeps the view shifted left after the slide, so the fade step and the next
            // slide-in start from -0.33 instead of jumping back to rest.
            slideOutAnimation.setFillAfter(true);
            slideOutAnimation.setDuration(slideOutDuration);
        }
        slideView.startAnimation(slideOutAnimation);
    }

    public void show(){
        fadeView= (ImageView) findViewById(ViewIds.fadeView);
        slideView= (ImageView) findViewById(ViewIds.slideView);
        messageView= (LanguageFontTextView) findViewById(ViewIds.messageView);
        // The display language code from the shared tracker picks both the translation set for the
        // message and the font language of the text view.
        int code=SharedCacheHolder.createTracker(context).getInt("displayLanguageCode");
        String msg=ManagersHub.getInstance(context).getTranslationsById(code).getSwipeForMore();
        messageView.setLanguage(code);
        messageView.setText(msg);
        Animation animation= AnimationUtils.loadAnimation(context, AnimationResources.showAnimation);
        animation.setDuration(hideDuration);
        // after the view appears, slide and fade animations chain into each other in a loop
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(animation);
        // hide the coach mark automatically after six seconds
        handler.postDelayed(hideRunnable,6000);
    }

    /**
     * Removes the pending hide callback so it does not run on a detached view; any exception
     * thrown while removing it is swallowed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            handler.removeCallbacks(hideRunnable);
        }catch (Exception e){

        }
    }
}
