package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: the app's stream player, which the SDK would drive. */
public interface VideoStreamPlayer extends VolumeProvider {

    void loadUrl(String url, List<HashMap<String, String>> subtitles);

    void addCallback(VideoStreamPlayerCallback callback);

    void removeCallback(VideoStreamPlayerCallback callback);

    VideoProgressUpdate getContentProgress();

    void onAdBreakStarted();

    void onAdBreakEnded();

    void onAdPeriodStarted();

    void onAdPeriodEnded();

    void pause();

    void resume();

    void seek(long timeMs);

    /** What the stream player tells the SDK. */
    interface VideoStreamPlayerCallback {
        void onUserTextReceived(String userText);

        void onContentComplete();

        void onPause();

        void onResume();

        void onVolumeChanged(int percentage);
    }
}
