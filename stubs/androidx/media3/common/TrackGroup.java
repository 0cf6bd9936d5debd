package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a group of tracks of one content, in their formats. */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
