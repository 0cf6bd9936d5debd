package app.parser;

import java.nio.ByteBuffer;

/**
 * Reads one table section of in-band metadata; each subclass reads its own table and gives null
 * for a section that is not of its kind.
 */
public abstract class SectionParser {

    protected abstract Object parse(ParserContext context, ByteBuffer buffer);
}
