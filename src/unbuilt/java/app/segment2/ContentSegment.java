package app.segment2;

import com.clumob.segment.controller.b_2;
import com.clumob.segment.manager.Segment;

/**
 * Segment whose view holders show blank views.
 */
public class ContentSegment extends Segment {

    /**
     * Each segment gets its own ViewHolderFactory, so every holder it creates shows a blank view.
     */
    public ContentSegment(b_2 controller) {
        super(controller, new com.clumob.segment.controller.a_2<>(null, null), new ViewHolderFactory());
    }

}
