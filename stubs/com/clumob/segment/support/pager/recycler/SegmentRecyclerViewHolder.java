package com.clumob.segment.support.pager.recycler;

import android.view.View;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentViewHolder;

/**
 * Stand-in for the clumob segment library's recycler view holder (no registry serves that library): a
 * list item that shows a segment in a segment view holder made with the item's view. Each bind makes
 * the segment for the bound item on that holder; it is resumed while the screen is in focus, else
 * started, and destroyed on unbind.
 */
public abstract class SegmentRecyclerViewHolder<VM, SC extends SegmentController<VM>> extends RvViewHolder<ItemController> {

    private final SegmentViewHolder<VM, SC> segmentViewHolder;
    private Segment segment;

    public SegmentRecyclerViewHolder(View itemView, SegmentViewHolder<VM, SC> segmentViewHolder) {
        super(itemView);
        this.segmentViewHolder = segmentViewHolder;
    }

    public SegmentViewHolder<VM, SC> getSegmentViewHolder() {
        return segmentViewHolder;
    }

    protected abstract void onBindSegment();

    protected abstract void onUnbindSegment();

    /** Makes the segment for the bound item; the controller given is the one the segment view holder is still bound to, null when it is free. */
    protected abstract Segment createSegment(SegmentController<?> segmentController);

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView() {
        segment = createSegment(segmentViewHolder.getController());
        segment.create(segmentViewHolder);
        segment.moveTo(isScreenInFocus() ? Segment.State.RESUMED : Segment.State.STARTED);
        onBindSegment();
    }

    @Override
    protected void unBindView() {
        onUnbindSegment();
        if (segment != null) {
            segment.moveTo(Segment.State.DESTROYED);
            segment = null;
        }
    }

    @Override
    protected void onScreenIsInFocus() {
        if (segment != null) {
            segment.moveTo(Segment.State.RESUMED);
        }
    }

    @Override
    protected void onScreenIsOutOfFocus() {
        if (segment != null) {
            segment.moveTo(Segment.State.STARTED);
        }
    }
}
