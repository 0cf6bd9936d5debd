/*
 * Listener with one optional hook, onReady, whose default does nothing.
 */
package app.foreground;

public interface PlaybackListener {
    default void onReady() {

    }
}
