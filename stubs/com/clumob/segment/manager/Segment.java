package com.clumob.segment.manager;

import android.content.Context;
import android.view.LayoutInflater;

import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.controller.SegmentInfo;

/**
 * Stand-in for the clumob segment library's Segment (no registry serves that library): one screen or
 * part of a screen, made of a controller and the view holder that its ScreenFactory makes. Its
 * SegmentManager moves it through the lifecycle of the host: created (view made and bound), started,
 * resumed, and back down to destroyed (view unbound).
 */
public class Segment<VM, SC extends SegmentController<VM>> {

    public enum State {
        INITIALIZED, CREATED, STARTED, RESUMED, DESTROYED
    }

    private final SegmentInfo segmentInfo;
    private final SC controller;
    private final ScreenFactory screenFactory;
    private SegmentViewHolder<VM, SC> viewHolder;
    private State state = State.INITIALIZED;

    public Segment(SegmentInfo segmentInfo, SC controller, ScreenFactory screenFactory) {
        this.segmentInfo = segmentInfo;
        this.controller = controller;
        this.screenFactory = screenFactory;
    }

    public SegmentInfo getSegmentInfo() {
        return segmentInfo;
    }

    public SC getController() {
        return controller;
    }

    public SegmentViewHolder<VM, SC> getViewHolder() {
        return viewHolder;
    }

    public boolean handleBackPressed() {
        return viewHolder != null && viewHolder.handleBackPressed();
    }

    @SuppressWarnings("unchecked")
    public void create(Context context, LayoutInflater inflater) {
        if (state != State.INITIALIZED) {
            return;
        }
        create((SegmentViewHolder<VM, SC>) screenFactory.create(context, inflater, null));
    }

    /** Creates the segment on a view holder made beforehand, e.g. one already placed in a list item. */
    public void create(SegmentViewHolder<VM, SC> holder) {
        if (state != State.INITIALIZED) {
            return;
        }
        viewHolder = holder;
        controller.onCreate();
        viewHolder.bind(controller);
        state = State.CREATED;
        viewHolder.moveTo(state);
    }

    /** Moves up or down, one step at a time, to the given state; a destroyed segment stays so. */
    public void moveTo(State target) {
        while (state != target && state != State.DESTROYED && state != State.INITIALIZED) {
            switch (state) {
                case CREATED:
                    if (target == State.DESTROYED || target == State.INITIALIZED) {
                        state = State.DESTROYED;
                        viewHolder.moveTo(state);
                        viewHolder.unBind();
                        controller.onDestroy();
                    } else {
                        state = State.STARTED;
                        controller.onStart();
                        viewHolder.moveTo(state);
                    }
                    break;
                case STARTED:
                    if (target == State.RESUMED) {
                        state = State.RESUMED;
                        controller.onResume();
                    } else {
                        state = State.CREATED;
                        controller.onStop();
                    }
                    viewHolder.moveTo(state);
                    break;
                case RESUMED:
                    state = State.STARTED;
                    controller.onPause();
                    viewHolder.moveTo(state);
                    break;
                default:
                    return;
            }
        }
    }
}
