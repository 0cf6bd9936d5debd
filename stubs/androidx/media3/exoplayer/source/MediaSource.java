package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a source of media for a player, for one item. */
public interface MediaSource {
    MediaItem getMediaItem();
}
