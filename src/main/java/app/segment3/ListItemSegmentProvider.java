/*
 * Builds a segment for a list item controller, typed by the item controller, view model and
 * segment controller.
 */
package app.segment3;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.manager.Segment;

public interface ListItemSegmentProvider<IC extends ItemController, VM, SC extends SegmentController<VM>> {
    Segment<VM, SC> provide(IC itemController);
}
