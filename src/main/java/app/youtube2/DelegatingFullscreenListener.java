/*
 * Relays fullscreen changes to one optional listener; add overwrites the slot, and remove empties
 * it only for the identical instance, so a stale removal leaves a newer listener in place.
 */
package app.youtube2;

import com.google.android.youtube.player.YouTubePlayer;

public class DelegatingFullscreenListener implements YouTubePlayer.OnFullscreenListener {
    private YouTubePlayer.OnFullscreenListener listener;

    public void remove(YouTubePlayer.OnFullscreenListener listener) {
        if (this.listener == listener) this.listener = null;
    }


    public void add(YouTubePlayer.OnFullscreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFullscreen(boolean b) {
        if (listener != null) {
            listener.onFullscreen(b);
        }
    }
}
