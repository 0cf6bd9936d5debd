/*
 * Declares a player service, extending m_2, that exposes its IBinder and toggles fullscreen.
 */
package app.youtube.player;

import android.os.IBinder;

import com.google.android.youtube.player.internal.m_2;

public interface PlayerService extends m_2 {

    /**
     * Returns the IBinder.
     */
    IBinder getBinder();

    void setFullscreen(boolean isVisible);
}
