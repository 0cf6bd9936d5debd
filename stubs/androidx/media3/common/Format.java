package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a media format, with its label, language, role, MIME type, codecs, bitrate, video size and audio layout, and the value of an unknown property. */
public final class Format {
    public static final int NO_VALUE = -1;

    public final String label;
    public final String language;
    public final int roleFlags;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;

    public Format(String label, String language) {
        this(label, language, 0, null, null, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE);
    }

    public Format(String label, String language, int roleFlags, String sampleMimeType, String codecs, int bitrate,
                  int width, int height, int channelCount, int sampleRate) {
        this.label = label;
        this.language = language;
        this.roleFlags = roleFlags;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }
}
