package in.slike.player.ui;

// Stand-in for a class of the in.slike video player SDK, which no registry serves.

import android.view.View;

/**
 * What a seek bar helper needs from the controls and the player it drives: showing and hiding,
 * the play and pause icon, the duration and state, and seeking.
 */
public interface AdTagBuilder {
    void showControls();

    void scheduleAutoHide();

    void cancelAutoHide();

    void onVisibilityChanged(int status);

    void setPlayPauseIcon(int type);

    void setViewVisible(View view, boolean visible);

    long getDuration();

    int getState();

    void seekTo(int progress);

    void onSeekProgress(int currentPosition);
}
