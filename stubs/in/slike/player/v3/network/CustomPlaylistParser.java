package in.slike.player.v3.network;

// Stand-in for a class of the in.slike video player SDK, which no registry serves.

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import in.slike.player.v3core.utils.StreamCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an HLS playlist into its multivariant or media form. With the cache on, a multivariant
 * playlist already read under the same key and URI is reused; the force flag always reads anew.
 */
public final class CustomPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
    private static final StreamCache cache = new StreamCache(20);

    private final HlsMultivariantPlaylist multivariantPlaylist;
    private boolean useCache = true;
    private String key = "";
    private boolean forceFlag = false;

    public CustomPlaylistParser() {
        this(null, null);
    }

    public CustomPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        String cacheKey = key + "|" + uri;
        if (useCache && !forceFlag && cache.get(cacheKey) instanceof HlsMultivariantPlaylist) {
            return (HlsPlaylist) cache.get(cacheKey);
        }
        List<String> tags = new ArrayList<>();
        boolean multivariant = false;
        boolean independentSegments = false;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.startsWith("#EXT")) {
                continue;
            }
            tags.add(line);
            multivariant |= line.startsWith("#EXT-X-STREAM-INF") || line.startsWith("#EXT-X-MEDIA:");
            independentSegments |= line.equals("#EXT-X-INDEPENDENT-SEGMENTS");
        }
        if (tags.isEmpty() || !tags.get(0).equals("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header: " + uri);
        }
        String baseUri = uri.toString();
        // A playlist read for a variant of a multivariant playlist is always a media playlist.
        if (multivariant && multivariantPlaylist == null) {
            HlsMultivariantPlaylist playlist = new HlsMultivariantPlaylist(baseUri, tags, independentSegments);
            if (useCache) {
                cache.put(cacheKey, playlist);
            }
            return playlist;
        }
        return new HlsMediaPlaylist(baseUri, tags, independentSegments
                || (multivariantPlaylist != null && multivariantPlaylist.hasIndependentSegments));
    }
}
