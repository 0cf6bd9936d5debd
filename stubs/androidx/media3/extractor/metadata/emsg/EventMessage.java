package androidx.media3.extractor.metadata.emsg;

import androidx.media3.common.Metadata;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): an event message in a stream, its scheme and its data. */
public final class EventMessage implements Metadata.Entry {
    public final String schemeIdUri;
    public final String value;
    public final byte[] messageData;

    public EventMessage(String schemeIdUri, String value, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.messageData = messageData;
    }
}
