package app.parser;

/**
 * One piece of in-band metadata that a SectionParser reads.
 */
public final class ParserContext {
}
