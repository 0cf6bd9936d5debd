package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the title and other metadata of an item (none is read here). */
public final class MediaMetadata {
}
