package app.parser;

import java.nio.ByteBuffer;

/**
 * One piece of in-band metadata to read: its bytes, and the media time it belongs to.
 */
public final class ParserContext {
    public final ByteBuffer data;
    public final long timeUs;

    public ParserContext(ByteBuffer data, long timeUs) {
        this.data = data;
        this.timeUs = timeUs;
    }
}
