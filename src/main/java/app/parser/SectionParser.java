package app.parser;

import java.nio.ByteBuffer;

/**
 * Reads one table section of in-band metadata; each subclass reads its own table and gives null
 * for a section that is not of its kind.
 */
public abstract class SectionParser {

    /** Reads the context's bytes from their start, leaving the context's buffer as it was. */
    public final Object decode(ParserContext context) {
        ByteBuffer buffer = context.data.duplicate();
        buffer.rewind();
        return parse(context, buffer);
    }

    protected abstract Object parse(ParserContext context, ByteBuffer buffer);
}
