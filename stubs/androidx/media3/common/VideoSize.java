package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the size of the decoded video. */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
