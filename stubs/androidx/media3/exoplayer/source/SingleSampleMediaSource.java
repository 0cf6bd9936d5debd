/*
 * Only records the configuration and duration, reading nothing, whereas Media3's source loads the
 * sample through the data source.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a media source of one sample file, such as a side-loaded subtitle file. */
public final class SingleSampleMediaSource extends BaseMediaSource {
    private final MediaItem.SubtitleConfiguration subtitleConfiguration;
    private final long durationUs;

    private SingleSampleMediaSource(MediaItem.SubtitleConfiguration subtitleConfiguration, long durationUs) {
        super(new MediaItem.Builder().setUri(subtitleConfiguration.uri).build());
        this.subtitleConfiguration = subtitleConfiguration;
        this.durationUs = durationUs;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SingleSampleMediaSource createMediaSource(MediaItem.SubtitleConfiguration subtitleConfiguration, long durationUs) {
            return new SingleSampleMediaSource(subtitleConfiguration, durationUs);
        }
    }
}
