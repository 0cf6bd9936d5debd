package com.clumob.segment.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.controller.SegmentController;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the clumob segment library's older ScreenView (no registry serves that library): a
 * SegmentView bound to a controller, whose view data it shows. The controller follows the view's
 * lifecycle; the screen sets up its views once created and releases what it holds when destroyed.
 */
public abstract class ScreenView<VD, C extends SegmentController<VD>> extends SegmentView {
    private C controller;
    private final List<SegmentAdapter> segments = new ArrayList<>();

    public ScreenView(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        super(context, layoutInflater, parent);
    }

    public void setController(C controller) {
        this.controller = controller;
    }

    public C getController() {
        return controller;
    }

    public VD getViewModel() {
        return controller.getViewModel();
    }

    public void addSegment(SegmentAdapter adapter) {
        segments.add(adapter);
        adapter.moveTo(getState());
    }

    public void removeSegment(SegmentAdapter adapter) {
        segments.remove(adapter);
        adapter.moveTo(Segment.State.DESTROYED);
    }

    private void moveSegments(Segment.State state) {
        for (SegmentAdapter adapter : new ArrayList<>(segments)) {
            adapter.moveTo(state);
        }
    }

    /** Called once the controller is created: the screen subscribes to its view data here. */
    protected void onCreateScreen() {
    }

    /** Called when the screen is destroyed, before its controller. */
    protected void clearDisposables() {
    }

    @Override
    protected void onCreate() {
        controller.onCreate();
        onCreateScreen();
    }

    @Override
    protected void onStart() {
        controller.onStart();
        moveSegments(Segment.State.STARTED);
    }

    @Override
    protected void onResume() {
        controller.onResume();
        moveSegments(Segment.State.RESUMED);
    }

    @Override
    protected void onPause() {
        controller.onPause();
        moveSegments(Segment.State.STARTED);
    }

    @Override
    protected void onStop() {
        controller.onStop();
        moveSegments(Segment.State.CREATED);
    }

    @Override
    protected void onDestroy() {
        clearDisposables();
        moveSegments(Segment.State.DESTROYED);
        controller.onDestroy();
    }
}
