package com.ixvevel.np.shared.ui.fragment.video.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;

import app.feed.PlaybackListener;

/**
 * Player controls of the video detail screens. They stay hidden while an ad plays, and the
 * screens can show or hide the playback controls apart from the controller itself.
 */
public class DetailVideoFensterPlayerController extends SimpleMediaFensterPlayerController {

    private boolean displayingAds;
    private PlaybackListener touchListener;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private boolean showVideoSettings = true;

    public DetailVideoFensterPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailVideoFensterPlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        previousButton = addSkipButton(android.R.drawable.ic_media_previous, Gravity.START | Gravity.CENTER_VERTICAL);
        nextButton = addSkipButton(android.R.drawable.ic_media_next, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private ImageButton addSkipButton(int icon, int gravity) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setVisibility(INVISIBLE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setNextVisibility(int visibility) {
        if (nextButton != null) {
            nextButton.setVisibility(displayingAds ? GONE : visibility);
        }
    }

    public void setPreviousVisibility(int visibility) {
        if (previousButton != null) {
            previousButton.setVisibility(displayingAds ? GONE : visibility);
        }
    }

    /**
     * A live stream has no end to seek to: the seek bar and the time leave the footer.
     */
    public void enableLiveMode() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup bar = (ViewGroup) child;
                for (int j = 0; j < bar.getChildCount(); j++) {
                    View view = bar.getChildAt(j);
                    if (view instanceof SeekBar || view instanceof TextView) {
                        view.setVisibility(GONE);
                    }
                }
            }
        }
    }

    public void setShowVideoSettings(boolean showVideoSettings) {
        this.showVideoSettings = showVideoSettings;
    }

    /**
     * Playback reached the end: the loader goes and the controls stay up with the play button.
     */
    public void showCompletedState() {
        hideLoader();
        updatePausePlay();
        show(0);
    }

    public void setIsDisplayingAds(boolean displayingAds) {
        this.displayingAds = displayingAds;
        if (displayingAds) {
            hide();
        }
    }

    /**
     * The listener hears the pauses and plays that the user starts from these controls.
     */
    public void setFensterControllerTouched(PlaybackListener listener) {
        this.touchListener = listener;
    }

    @Override
    public void handlePlayPauseController() {
        super.handlePlayPauseController();
        if (touchListener != null) {
            if (hasUserPausedVideo()) {
                touchListener.onPause2();
            } else {
                touchListener.onResume2();
            }
        }
    }

    /**
     * Sets the visibility of every playback control; while an ad plays they stay hidden.
     */
    public void setPlayBackControllerVisiblity(int visibility) {
        int shown = displayingAds ? GONE : visibility;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The next and previous buttons follow setNextVisibility and setPreviousVisibility.
            if (child != nextButton && child != previousButton) {
                child.setVisibility(shown);
            }
        }
    }
}
