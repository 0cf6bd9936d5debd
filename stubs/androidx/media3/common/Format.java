package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a media format, with its label, language and video size, and the value of an unknown property. */
public final class Format {
    public static final int NO_VALUE = -1;

    public final String label;
    public final String language;
    public final int width;
    public final int height;

    public Format(String label, String language) {
        this.label = label;
        this.language = language;
        this.width = NO_VALUE;
        this.height = NO_VALUE;
    }
}
