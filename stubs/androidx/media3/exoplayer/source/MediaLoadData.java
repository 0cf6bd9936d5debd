package androidx.media3.exoplayer.source;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the kind of data that a load read. */
public final class MediaLoadData {
    public final int dataType;

    public MediaLoadData(int dataType) {
        this.dataType = dataType;
    }
}
