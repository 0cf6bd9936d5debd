package androidx.media3.exoplayer.hls.playlist;

import java.util.Collections;
import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): an HLS playlist, its base URI and tags. */
public abstract class HlsPlaylist {
    public final String baseUri;
    public final List<String> tags;
    public final boolean hasIndependentSegments;

    protected HlsPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }
}
