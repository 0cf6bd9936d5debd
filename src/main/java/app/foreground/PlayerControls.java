/*
 * UI actions a player reacts to (play, menu, share, entering and leaving fullscreen, close), plus
 * access to the underlying player object.
 */
package app.foreground;

import app.player.ErrorCallback;

public interface PlayerControls {
    void onPlayClicked();
    void onMenuClicked();
    void onShareClicked();
    void onFullscreenClicked();
    void onExitFullscreenClicked();
    void close();

    /**
     * The default reports a failure with both arguments null whenever a callback is given.
     */
    default void notifyStatus(ErrorCallback errorCallback) {
        if (errorCallback != null) {
            errorCallback.onFailure(null, null);
        }
    }

    Object getPlayer();
}
