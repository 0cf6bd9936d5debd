package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the value of an unknown property of a media format. */
public final class Format {
    public static final int NO_VALUE = -1;

    private Format() {
    }
}
