/*
 * Declares the player interface and a Builder whose player uses only the looper and the analytics
 * collector. The renderers factory, bandwidth meter, track selector, load control and
 * lazy-preparation setting are stored but never used.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a player of media sources, and the builder that makes the plain player used here. */
public interface ExoPlayer extends Player {

    void setMediaSource(MediaSource mediaSource);

    void setMediaSource(MediaSource mediaSource, boolean resetPosition);

    /** Sets the source and prepares it at once. */
    @Deprecated
    void prepare(MediaSource mediaSource);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    void addAnalyticsListener(AnalyticsListener listener);

    void removeAnalyticsListener(AnalyticsListener listener);

    /** The format of the video being played; null while none is decoded. */
    Format getVideoFormat();

    void setPriorityTaskManager(PriorityTaskManager priorityTaskManager);

    void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy);

    void setSkipSilenceEnabled(boolean skipSilenceEnabled);

    final class Builder {
        final Context context;
        final RenderersFactory renderersFactory;
        DefaultBandwidthMeter bandwidthMeter;
        MappingTrackSelector trackSelector;
        LoadControl loadControl;
        Looper looper;
        boolean useLazyPreparation = true;
        DefaultAnalyticsCollector analyticsCollector;

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }

        public Builder setBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
            return this;
        }

        public Builder setTrackSelector(MappingTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public Builder setUseLazyPreparation(boolean useLazyPreparation) {
            this.useLazyPreparation = useLazyPreparation;
            return this;
        }

        public Builder setAnalyticsCollector(DefaultAnalyticsCollector analyticsCollector) {
            this.analyticsCollector = analyticsCollector;
            return this;
        }

        /**
         * Unlike Media3, build may be called more than once, and the setters still work after it.
         */
        public ExoPlayer build() {
            if (analyticsCollector == null) {
                analyticsCollector = new DefaultAnalyticsCollector(Clock.DEFAULT);
            }
            return new ExoPlayerImpl(this);
        }
    }
}
