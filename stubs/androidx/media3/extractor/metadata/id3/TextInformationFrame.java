package androidx.media3.extractor.metadata.id3;

import androidx.media3.common.Metadata;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): an ID3 text frame, its id (e.g. TXXX) and its value. */
public final class TextInformationFrame implements Metadata.Entry {
    public final String id;
    public final String value;

    public TextInformationFrame(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
