package app.dai;

import android.content.Context;

import androidx.media3.session.A_2;

import playback.Playback;

/**
 * The setters may come in either order. session.g receives the listener as soon as both are set.
 */
public class MediaSessionHolder {
    private A_2 session;
    private Playback listener;
    private final Context context;

    public MediaSessionHolder(Context context) {
        this.context = context;
    }

    /**
     * Clears both, so a later setSession does not call g with the old listener.
     */
    public void release() {
        if (session != null) {
            session.f();
            session = null;
        }
        listener = null;
    }

    public void setSession(A_2 session) {
        this.session = session;
        if (listener != null) {
            session.g(listener);
        }
    }

    public void setListener(Playback listener) {
        this.listener = listener;
        if (session != null) {
            session.g(listener);
        }
    }
}
