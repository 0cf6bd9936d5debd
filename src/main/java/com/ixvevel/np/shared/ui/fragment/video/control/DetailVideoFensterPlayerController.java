package com.ixvevel.np.shared.ui.fragment.video.control;

import android.content.Context;
import android.util.AttributeSet;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;

import app.feed.PlaybackListener;

/**
 * Player controls of the video detail screens. They stay hidden while an ad plays, and the
 * screens can show or hide the playback controls apart from the controller itself.
 */
public class DetailVideoFensterPlayerController extends SimpleMediaFensterPlayerController {

    private boolean displayingAds;
    private PlaybackListener touchListener;

    public DetailVideoFensterPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailVideoFensterPlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
            getChildAt(i).setVisibility(shown);
        }
    }
}
