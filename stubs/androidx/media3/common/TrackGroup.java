package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a group of tracks of one content, in their formats. */
public final class TrackGroup {
    public final int length;
    /** The track type; unknown (-1) for a group made from formats alone. */
    public final int type;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        this.type = -1;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
