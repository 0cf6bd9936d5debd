package ads3;

/**
 * Hears the playback of the content a video controller plays: started, paused, resumed, ended or
 * failed.
 */
public interface ContentListener {
    void onPlay();

    void onPause();

    void onResume();

    void onComplete();

    void onError();
}
