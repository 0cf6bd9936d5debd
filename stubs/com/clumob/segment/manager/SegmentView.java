package com.clumob.segment.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the clumob segment library's older SegmentView (no registry serves that library): the view
 * of a segment that a SegmentManager loads from a SegmentData. It makes its view when constructed and
 * follows the manager's lifecycle state, one step at a time.
 */
public abstract class SegmentView {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final ViewGroup parent;
    private final View rootView;
    private boolean attached;
    private Segment.State state = Segment.State.INITIALIZED;

    public SegmentView(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.parent = parent;
        this.rootView = createView(layoutInflater, parent);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                attached = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                attached = false;
            }
        });
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isAttached() {
        return attached;
    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected void onConfigurationChanged(Configuration configuration) {
    }

    public void dispatchConfigurationChanged(Configuration configuration) {
        onConfigurationChanged(configuration);
    }

    public Segment.State getState() {
        return state;
    }

    /** Moves up or down, one step at a time, to the given state; a destroyed view stays so. */
    public void moveTo(Segment.State target) {
        while (state != target && state != Segment.State.DESTROYED) {
            switch (state) {
                case INITIALIZED:
                    state = target == Segment.State.DESTROYED ? Segment.State.DESTROYED : Segment.State.CREATED;
                    if (state == Segment.State.CREATED) {
                        onCreate();
                    }
                    break;
                case CREATED:
                    if (target == Segment.State.DESTROYED || target == Segment.State.INITIALIZED) {
                        state = Segment.State.DESTROYED;
                        onDestroy();
                    } else {
                        state = Segment.State.STARTED;
                        onStart();
                    }
                    break;
                case STARTED:
                    if (target == Segment.State.RESUMED) {
                        state = Segment.State.RESUMED;
                        onResume();
                    } else {
                        state = Segment.State.CREATED;
                        onStop();
                    }
                    break;
                case RESUMED:
                    state = Segment.State.STARTED;
                    onPause();
                    break;
                default:
                    return;
            }
        }
    }
}
