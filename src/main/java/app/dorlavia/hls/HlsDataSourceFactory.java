/*
 * Supplies data sources that each pair one shared playlist generator with a fresh source from the
 * upstream factory, so every created source sees the same generated playlists.
 */
package app.dorlavia.hls;

import androidx.media3.datasource.DataSource;

public final class HlsDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory upstreamFactory;
    private HlsPlaylistGenerator playlistBuilder;

    public HlsDataSourceFactory(HlsPlaylistGenerator hlsPlaylistGenerator, DataSource.Factory factory) {
        upstreamFactory = factory;
        playlistBuilder = hlsPlaylistGenerator;
    }

    @Override
    public DataSource createDataSource() {
        return new HlsDataSource(playlistBuilder, upstreamFactory.createDataSource());
    }
}
