/*
 * Playback contract that extends PlayerControls with transport calls (resume, pause, seekTo, stop,
 * replay, reset), state and position queries, and the load entry point, which takes a config, a
 * fragment slot, a quality pair and two listeners. Many methods are defaults that do nothing or
 * return null or false. An implementation therefore overrides only the analytics, metadata,
 * muting, recommendation and stream-selection hooks it supports, and callers must handle null
 * adapters.
 */
package app.foreground;

import app.player.PlayerEventListener;
import app.player.track.AnalyticsRequest;
import app.player.track.AutoTrackAdapter;
import app.player.track.QualityAdapter;
import app.player.track.SubtitleAdapter;
import app.player.track.TrackOffAdapter;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.Pair;

import java.util.ArrayList;

import ui.fragment.FragmentSlot;
import video.recommend.RecommendVidData;

public interface MediaPlayer2 extends PlayerControls {
    void resume();
    long getDuration();
    int getPlayerType();

    long getPosition();
    int getState();
    void seekTo(long position);
    long getBufferedPosition();
    void pause();
    void load(MediaConfig config, FragmentSlot source, Pair<Integer, Long> quality,
                     AdEventListener eventListener, PlayerEventListener callback);
    void reset();

    default TrackOffAdapter getAdAnalytics(AnalyticsRequest analyticsRequest) {
        return null;
    }

    default QualityAdapter getAdMetadata(AnalyticsRequest analyticsRequest) {
        return null;
    }

    /**
     * The default ignores the request, so an implementation that does not override it never starts
     * from startPosition.
     */
    default void playFrom(MediaConfig config, FragmentSlot source, Long startPosition,
                          Long endPosition,
                          Pair<Integer, Long> quality, PlayerEventListener callback) {
    }

    default AutoTrackAdapter getVideoMetadata(AnalyticsRequest analyticsRequest) {
        return null;
    }

    default void setMuted(boolean muted) {
    }

    default void setRecommendations(ArrayList<RecommendVidData> recommendations) {
    }

    default SubtitleAdapter getStreamAnalytics(AnalyticsRequest analyticsRequest) {
        return null;
    }

    void stop();

    MediaConfig getConfig();

    default void selectStream(RecommendVidData streamData) {

    }

    void replay();

    /**
     * isBuffering, isLoading and isLive report false for any implementation that does not override
     * them.
     */
    default boolean isBuffering() {
        return false;
    }

    default boolean isLoading() {
        return false;
    }

    default boolean isLive() {
        return false;
    }

}
