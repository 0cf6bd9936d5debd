package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a media source for one media item. */
public abstract class BaseMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    protected BaseMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
