/*
 * Segment built from the given SegmentInfo, a SegmentController made with two null arguments, and
 * a ViewHolderFactory whose holders show blank views.
 */
package app.segment2;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;

/**
 * Segment whose view holders show blank views.
 */
public class ContentSegment extends Segment {

    public ContentSegment(SegmentInfo controller) {
        super(controller, new com.clumob.segment.controller.SegmentController<>(null, null), new ViewHolderFactory());
    }

}
