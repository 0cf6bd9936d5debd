package androidx.media3.exoplayer.dash;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the chunks of a DASH stream. */
public interface DashChunkSource {

    interface Factory {
    }
}
