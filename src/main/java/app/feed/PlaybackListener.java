/*
 * Callbacks for playback events; onProgress receives the position as an int.
 */
package app.feed;

public interface PlaybackListener {
    void onResume2();

    void onPause2();

    void onReset();

    void onStop2();

    void onRetry();

    void onCancel();

    void onProgress(int position);

    void onComplete2();
}
