/*
 * Implements the extractor interface for PNG by delegating sniffing, initialisation, reading and
 * seeking to one SingleSampleExtractor. That delegate is built from fixed constants and the
 * "image/png" MIME type. release frees nothing, not even the delegate.
 */
package image.png;

import media.Extractor;
import media.ExtractorInput;
import media.ExtractorOutput;
import media.PositionHolder;
import media.SingleSampleExtractor;

import java.io.IOException;

/**
 * {@link Extractor} for PNG.
 */
public final class PngExtractor implements Extractor {
    private final SingleSampleExtractor extractor;

    public PngExtractor() {
        extractor = new SingleSampleExtractor(35152, 2, "image/png");
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return extractor.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        extractor.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return extractor.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }
}
