package androidx.media3.exoplayer.source;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the part of a media source between two times, in microseconds. */
public final class ClippingMediaSource extends BaseMediaSource {
    private final MediaSource mediaSource;
    private final long startPositionUs;
    private final long endPositionUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        super(mediaSource.getMediaItem());
        this.mediaSource = mediaSource;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }
}
