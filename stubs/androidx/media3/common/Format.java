package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a media format, with its label and language, and the value of an unknown property. */
public final class Format {
    public static final int NO_VALUE = -1;

    public final String label;
    public final String language;

    public Format(String label, String language) {
        this.label = label;
        this.language = language;
    }
}
