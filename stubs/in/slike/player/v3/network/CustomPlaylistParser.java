package in.slike.player.v3.network;

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Slike player SDK (in.slike.player, not served here): reads an HLS playlist's tags, keeping finished playlists per key unless forced to read anew. */
public class CustomPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
    private static final Map<String, HlsPlaylist> CACHE = new HashMap<>();

    private final HlsMultivariantPlaylist multivariantPlaylist;
    private String key = "";
    private boolean forceFlag;
    private boolean useCache = true;

    public CustomPlaylistParser() {
        this(null, null);
    }

    /** A parser of the media playlists that the multivariant playlist lists. */
    public CustomPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        String cacheKey = key + "|" + uri;
        if (useCache && !forceFlag) {
            synchronized (CACHE) {
                HlsPlaylist cached = CACHE.get(cacheKey);
                if (cached != null) {
                    return cached;
                }
            }
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<String> tags = new ArrayList<>();
        boolean header = false;
        boolean variants = false;
        boolean ended = false;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (!header) {
                if (!line.startsWith("#EXTM3U")) {
                    throw new IOException("Input does not start with the #EXTM3U header: " + uri);
                }
                header = true;
                continue;
            }
            if (line.startsWith("#EXT")) {
                tags.add(line);
                variants |= line.startsWith("#EXT-X-STREAM-INF");
                ended |= line.startsWith("#EXT-X-ENDLIST");
            }
        }
        if (!header) {
            throw new IOException("Empty playlist: " + uri);
        }
        boolean independentSegments = tags.contains("#EXT-X-INDEPENDENT-SEGMENTS");
        HlsPlaylist playlist;
        if (variants && multivariantPlaylist == null) {
            playlist = new HlsMultivariantPlaylist(uri.toString(), tags, independentSegments);
        } else {
            playlist = new HlsMediaPlaylist(uri.toString(), tags, independentSegments);
        }
        // A live media playlist changes with each load, so only finished ones are kept.
        if (useCache && (playlist instanceof HlsMultivariantPlaylist || ended)) {
            synchronized (CACHE) {
                CACHE.put(cacheKey, playlist);
            }
        }
        return playlist;
    }
}
