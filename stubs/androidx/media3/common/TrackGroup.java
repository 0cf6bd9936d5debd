package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a group of tracks of one content, in their formats. */
public final class TrackGroup {
    public final int length;
    /** The track type, from the first format's MIME type; unknown (-1) without one. */
    public final int type;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        this.type = formats.length == 0 ? -1 : MimeTypes.getTrackType(formats[0].sampleMimeType);
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
