/*
 * Supplies HLS playlist parsers that all carry the same cache flag, key and force flag.
 * createMediaSource sets these through the setters before handing the factory to HlsMediaSource,
 * which then calls either createPlaylistParser form. Each call builds a new CustomPlaylistParser
 * from the current values, so a setter called later affects only parsers created afterwards.
 */
package app.player.media;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import in.slike.player.v3.network.CustomPlaylistParser;

public final class PlaylistParserFactory implements HlsPlaylistParserFactory {


    /**
     * With no setter called, parsers get an empty key, the force flag off and caching on.
     */
    private String key = "";
    private boolean forceFlag = false;
    private boolean useCache = true;

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        CustomPlaylistParser parser = new CustomPlaylistParser();
        parser.setUseCache(useCache);
        parser.setKey(key);
        parser.setForceFlag(forceFlag);
        return parser;
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist playlistTracker,
            HlsMediaPlaylist extractorFactory) {
        CustomPlaylistParser parser = new CustomPlaylistParser(playlistTracker, extractorFactory);
        parser.setUseCache(useCache);
        parser.setKey(key);
        parser.setForceFlag(forceFlag);
        return parser;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setKey(String key) {
        // A null key, as from a URI without a host, is ignored and the previous key kept.
        if (key == null) return;
        this.key = key;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }

}
