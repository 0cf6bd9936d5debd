/*
 * Builds a segment for a given segment controller, which it takes as a raw type.
 */
package app.segment3;

import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.manager.Segment;

public interface ControllerSegmentProvider<VM, SC extends SegmentController<VM>> {
    Segment<VM, SC> provide(SegmentController controller);
}
