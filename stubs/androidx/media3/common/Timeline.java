package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the windows of the media that a player plays. */
public abstract class Timeline {

    /** One window of a timeline. */
    public static final class Window {
    }
}
