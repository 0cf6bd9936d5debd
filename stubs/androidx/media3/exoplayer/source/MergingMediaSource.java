package androidx.media3.exoplayer.source;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): media sources played together, as the first one's item (e.g. a video and its side-loaded subtitles). */
public final class MergingMediaSource extends BaseMediaSource {
    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        super(mediaSources[0].getMediaItem());
        this.mediaSources = mediaSources;
    }
}
