package androidx.media3.exoplayer.hls.playlist;

import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the playlist of one variant's segments. */
public final class HlsMediaPlaylist extends HlsPlaylist {

    public HlsMediaPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
        super(baseUri, tags, hasIndependentSegments);
    }
}
