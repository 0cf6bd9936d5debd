/*
 * Callbacks and controls for an ad's lifecycle: notices for start, pause, completion, skip and
 * close, plus loading or requesting an ad with a media config, muting, and setting a result
 * callback.
 */
package app.foreground;

import app.player.ResultCallback;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.mdos.AdObject;

public interface AdEventListener {
    void onAdStarted();
    void onAdPaused();
    void onAdCompleted();

    boolean isAdPlaying();
    void onAdLoaded(MediaConfig config, AdObject adObject);
    void onAdSkipped();
    void setAdCallback(ResultCallback callback);
    void setAdMuted(boolean muted);
    void requestAd(MediaConfig config, AdObject ad, String url);
    void onAdClosed();
}
