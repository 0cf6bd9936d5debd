/*
 * Forwards each YouTube player state-change callback to at most one registered listener and drops
 * callbacks while none is set. add overwrites the slot, and remove clears it only when given the
 * identical instance, so removing a listener that has since been replaced has no effect.
 */
package app.youtube2;

import com.google.android.youtube.player.YouTubePlayer;

public class DelegatingErrorListener implements YouTubePlayer.PlayerStateChangeListener {
    private YouTubePlayer.PlayerStateChangeListener listener;


    @Override
    public void onLoading() {
        if (listener != null) {
            listener.onLoading();
        }
    }

    @Override
    public void onAdStarted() {
        if (listener != null) {
            listener.onAdStarted();
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        if (listener != null) {
            listener.onError(errorReason);
        }
    }

    public void remove(YouTubePlayer.PlayerStateChangeListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    /**
     * Passing null, as the player manager does in release, detaches whichever listener is
     * currently set.
     */
    public void add(YouTubePlayer.PlayerStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoStarted() {
        if (listener != null) {
            listener.onVideoStarted();
        }
    }

    @Override
    public void onVideoEnded() {
        if (listener != null) {
            listener.onVideoEnded();
        }
    }

    @Override
    public void onLoaded(String s) {
        if (listener != null) {
            listener.onLoaded(s);
        }
    }
}
