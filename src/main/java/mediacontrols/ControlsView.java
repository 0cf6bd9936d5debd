/*
 * Contract for an on-screen playback control panel: bind a VideoPlayer, show or hide it, toggle
 * play/pause, and report visibility changes.
 */
package mediacontrols;

import app.player2.VideoPlayer;

public interface ControlsView {
    public void setMediaPlayer(VideoPlayer player);

    public void show();

    public void show(int timeout);

    public void hide();

    public void handlePlayPauseController();

    public void updatePausePlay();

    void setVisibilityListener(VisibilityListener listener);

    void setEnabled(boolean enabled);
}
