package com.clumob.segment.controller;

/**
 * Stand-in for the clumob segment library's SegmentController (no registry serves that library): the
 * logic half of a segment. It holds the segment's arguments and view model, and the segment calls its
 * lifecycle methods as its host moves through its own.
 *
 * @param <VM> the view model that the segment's view holder binds
 */
public class SegmentController<VM> {
    private final SegmentParcelable args;
    private final VM viewModel;

    public SegmentController(SegmentParcelable args, VM viewModel) {
        this.args = args;
        this.viewModel = viewModel;
    }

    public SegmentParcelable getArgs() {
        return args;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
