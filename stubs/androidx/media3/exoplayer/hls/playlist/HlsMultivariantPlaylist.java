package androidx.media3.exoplayer.hls.playlist;

import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the playlist that lists a stream's variants. */
public final class HlsMultivariantPlaylist extends HlsPlaylist {

    public HlsMultivariantPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
        super(baseUri, tags, hasIndependentSegments);
    }
}
