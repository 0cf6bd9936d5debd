package app.player.media;

import androidx.media3.exoplayer.hls.playlist.d_2;

import in.slike.player.v3.network.CustomPlaylistParser;

import welrezo.g_2;

/**
 * Every parser created gets the cache, key and force settings current at that moment; later setter
 * calls affect only parsers created afterwards.
 */
public final class PlaylistParserFactory implements g_2 {


    private String key = "";
    private boolean forceFlag = false;
    private boolean useCache = true;

    @Override
    public androidx.media3.exoplayer.upstream.c_2.a_2<x0.f_2> a() {
        CustomPlaylistParser parser = new CustomPlaylistParser();
        parser.setUseCache(useCache);
        parser.setKey(key);
        parser.setForceFlag(forceFlag);
        return parser;
    }

    @Override
    public androidx.media3.exoplayer.upstream.c_2.a_2<x0.f_2> b(d_2 playlistTracker,
            androidx.media3.exoplayer.hls.playlist.c_2 extractorFactory) {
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
        // A null key is ignored, keeping the previous value, which starts empty.
        if (key == null) return;
        this.key = key;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }

}
