package com.clumob.segment.manager;

/**
 * Stand-in for the clumob segment library's SegmentAdapter (no registry serves that library): an adapter
 * whose segments a screen added with addSegment moves through the screen's own lifecycle.
 */
public interface SegmentAdapter {

    void moveTo(Segment.State state);
}
