package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DataSource;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the chunks of a DASH stream, read through a data source. */
public final class DefaultDashChunkSource implements DashChunkSource {

    public static final class Factory implements DashChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
