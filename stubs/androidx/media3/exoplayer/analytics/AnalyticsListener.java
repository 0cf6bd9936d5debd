/*
 * EventTime here holds only the clock time, window index and current position, unlike Media3's,
 * which also carries the timelines, media period ids and buffered duration.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): told of a player's events, each with the time it happened. */
public interface AnalyticsListener {

    /** When an event happened, on the player's clock, and where playback stood. */
    final class EventTime {
        public final long realtimeMs;
        public final int windowIndex;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, int windowIndex, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    default void onPlaybackStateChanged(EventTime eventTime, int state) {
    }

    default void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    default void onTimelineChanged(EventTime eventTime, int reason) {
    }

    default void onPositionDiscontinuity(EventTime eventTime, int reason) {
    }

    default void onPlayerError(EventTime eventTime, PlaybackException error) {
    }

    default void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                             IOException error, boolean wasCanceled) {
    }

    default void onVideoInputFormatChanged(EventTime eventTime, Format format,
                                           DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }
}
