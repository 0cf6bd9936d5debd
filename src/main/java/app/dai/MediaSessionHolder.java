package app.dai;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

/**
 * The setters may come in either order. The session gets the player as soon as both are set.
 */
public class MediaSessionHolder {
    private MediaSession session;
    private Player listener;
    private final Context context;

    public MediaSessionHolder(Context context) {
        this.context = context;
    }

    /**
     * Clears both, so a later setSession does not get the old player.
     */
    public void release() {
        if (session != null) {
            session.release();
            session = null;
        }
        listener = null;
    }

    public void setSession(MediaSession session) {
        this.session = session;
        if (listener != null) {
            session.setPlayer(listener);
        }
    }

    public void setListener(Player listener) {
        this.listener = listener;
        if (session != null) {
            session.setPlayer(listener);
        }
    }
}
