/*
 * Splits AV1 buffers into OBUs with ObuParser and remembers the latest sequence header it parsed,
 * which frame headers need before they can be parsed. findSampleEnd walks OBUs backward from the
 * end over a trailing run of temporal delimiters, padding, and frames that no other frame depends
 * on. Frame headers join that run only when outputOnly is set. It then returns either the buffer
 * limit, the end of the last OBU before the run, or the buffer position. consumeBuffer only
 * updates the sequence header, and reset forgets it.
 */
package media.av1;

import androidx.media3.container.ObuParser;

import java.nio.ByteBuffer;
import java.util.List;

public final class ObuSampleScanner {

    private ObuParser.SequenceHeader sequenceHeader;

    private boolean isSampleObu(ObuParser.Obu obu, boolean outputOnly) {
        switch (obu.type) {
            case ObuParser.OBU_TEMPORAL_DELIMITER:
            case ObuParser.OBU_PADDING:
                return true;
            case ObuParser.OBU_FRAME_HEADER:
                //ignore standalone frame header obu if not output
                if (!outputOnly) {
                    return false;
                }
                // fall through
            case ObuParser.OBU_FRAME:
                // Until a sequence header has been seen, frame OBUs never join the trailing run.
                if (sequenceHeader != null) {
                    ObuParser.FrameHeader header = ObuParser.FrameHeader.parse(sequenceHeader, obu);
                    return header != null && !header.isDependedOn();
                }
        }
        return false;
    }

    private void updateSequenceHeader(List<ObuParser.Obu> obuList) {
        for (int i = 0; i < obuList.size(); i++) {
            if (obuList.get(i).type == ObuParser.OBU_SEQUENCE_HEADER) {
                // A later sequence header in the same buffer replaces an earlier one.
                sequenceHeader = ObuParser.SequenceHeader.parse(obuList.get(i));
            }
        }
    }

    public void consumeBuffer(ByteBuffer buffer) {
        List<ObuParser.Obu> obuList = ObuParser.split(buffer);
        updateSequenceHeader(obuList);
    }

    public void reset() {
        sequenceHeader = null;
    }

    public int findSampleEnd(ByteBuffer buffer, boolean outputOnly) {
        List<ObuParser.Obu> obuList = ObuParser.split(buffer);
        updateSequenceHeader(obuList);

        int obuListIndex = obuList.size() - 1;
        // Counts frame and frame header OBUs in the trailing run.
        int lastFrameHeaderIndex = 0;
        while (obuListIndex >= 0 && isSampleObu(obuList.get(obuListIndex), outputOnly)) {
            if (obuList.get(obuListIndex).type == ObuParser.OBU_FRAME || obuList.get(obuListIndex).type == ObuParser.OBU_FRAME_HEADER) {
                lastFrameHeaderIndex++;
            }
            --obuListIndex;
        }

        // Two or more frames in the run, or a run of 8 or more OBUs, keeps the whole buffer; for
        // example, a run of [frame, frame] returns buffer.limit().
        if (lastFrameHeaderIndex > 1 || (obuListIndex + 1) >= 8) {
            return buffer.limit();
        } else if (obuListIndex >= 0) {
            // Otherwise the sample ends where the last OBU before the run ends.
            return obuList.get(obuListIndex).payload.limit();
        } else {
            // Reached when every OBU was in the run, with at most one frame and fewer than 8 OBUs.
            return buffer.position();
        }
    }
}
