/*
 * Relays every playback event to a single listener held in one slot. setListener replaces it and
 * null stops forwarding, with no instance check like the sibling remove methods. The player
 * manager subclasses it to save the position after a pause.
 */
package app.youtube2;

import com.google.android.youtube.player.YouTubePlayer;

public class DelegatingPlaybackListener implements YouTubePlayer.PlaybackEventListener {
    YouTubePlayer.PlaybackEventListener listener;

    public void setListener(YouTubePlayer.PlaybackEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlaying() {
        if (listener != null)
            listener.onPlaying();
    }

    @Override
    public void onStopped() {
        if (listener != null) {
            listener.onStopped();
        }
    }

    @Override
    public void onSeekTo(int positionMs) {
        if (listener != null) {
            listener.onSeekTo(positionMs);
        }
    }

    @Override
    public void onPaused() {
        if (listener != null)
            listener.onPaused();
    }

    @Override
    public void onBuffering(boolean b) {
        if (listener != null) {
            listener.onBuffering(b);
        }
    }
}
