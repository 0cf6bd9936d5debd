package com.clumob.segment.manager;

import com.clumob.segment.controller.SegmentInfo;

/**
 * Stand-in for the clumob segment library's SegmentNavigation (no registry serves that library): how a
 * host or screen moves its SegmentManager between segments. Hosts subclass it to add their own steps.
 */
public abstract class SegmentNavigation {
    private final SegmentManager segmentManager;

    public SegmentNavigation(SegmentManager segmentManager) {
        this.segmentManager = segmentManager;
    }

    /** Shows the segment for this info in place of the shown one. */
    public void navigateToScreen(SegmentInfo<?, ?> segmentInfo) {
        segmentManager.navigateToScreen(segmentInfo);
    }

    /** Shows the segment for this info and keeps the shown one on the back stack. */
    public void addToBackStack(SegmentInfo<?, ?> segmentInfo) {
        segmentManager.addToBackStack(segmentInfo);
    }

    /** Goes back to the segment on top of the back stack; false when it is empty. */
    public boolean popBackStack() {
        return segmentManager.popBackStack();
    }

    public int getBackStackSize() {
        return segmentManager.getBackStackSize();
    }
}
