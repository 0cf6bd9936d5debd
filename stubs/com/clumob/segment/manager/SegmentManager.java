package com.clumob.segment.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import com.clumob.segment.controller.SegmentInfo;

import segment.framework.core.model.SegmentData;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the clumob segment library's SegmentManager (no registry serves that library): shows one
 * segment at a time in its host's container and keeps a back stack. The host provides each segment for a
 * SegmentInfo and puts its view on screen; the shown segment follows the manager's lifecycle state,
 * which the host (an activity, fragment or parent view holder) sets.
 */
public class SegmentManager {

    /** What hosts a SegmentManager: it makes the navigation, gives the segment for an info, shows its view. */
    public interface SegmentHost<T extends SegmentInfo<?, ?>> {
        SegmentNavigation createSegmentNavigation(SegmentManager segmentManager);

        Segment<?, ?> provideSegment(T segmentInfo);

        void setSegmentView(View view);
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final SegmentHost host;
    private final SegmentNavigation navigation;
    private final Deque<Segment<?, ?>> backStack = new ArrayDeque<>();
    private Segment<?, ?> current;
    private Segment.State state = Segment.State.INITIALIZED;
    private SegmentConfig config;
    private SegmentView loadedView;

    public SegmentManager(Context context, LayoutInflater layoutInflater, SegmentHost<?> host) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.host = host;
        this.navigation = host.createSegmentNavigation(this);
    }

    /** The older form: the config gives the host and the factory of the views that load() shows. */
    public SegmentManager(SegmentConfig config) {
        this(config.getContext(), config.getLayoutInflater(), config.getHost());
        this.config = config;
    }

    /** Shows the view that the config's factory makes for this data in place of the loaded one. */
    public void load(SegmentData segmentData) {
        if (loadedView != null) {
            loadedView.moveTo(Segment.State.DESTROYED);
        }
        loadedView = config.getViewFactory().createSegmentView(segmentData);
        if (loadedView == null) {
            return;
        }
        loadedView.moveTo(Segment.State.CREATED);
        host.setSegmentView(loadedView.getRootView());
        loadedView.moveTo(state == Segment.State.INITIALIZED ? Segment.State.CREATED : state);
    }

    public SegmentNavigation getNavigation() {
        return navigation;
    }

    public Segment<?, ?> getCurrentSegment() {
        return current;
    }

    public int getBackStackSize() {
        return backStack.size();
    }

    void navigateToScreen(SegmentInfo<?, ?> segmentInfo) {
        if (current != null) {
            current.moveTo(Segment.State.DESTROYED);
        }
        show(segmentInfo);
    }

    void addToBackStack(SegmentInfo<?, ?> segmentInfo) {
        if (current != null) {
            current.moveTo(min(state, Segment.State.CREATED));
            backStack.push(current);
        }
        show(segmentInfo);
    }

    boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        current.moveTo(Segment.State.DESTROYED);
        current = backStack.pop();
        host.setSegmentView(current.getViewHolder().getView());
        current.moveTo(state);
        return true;
    }

    /** Gives the back press to the shown segment, then to the back stack; true when either used it. */
    public boolean handleBackPressed() {
        return (current != null && current.handleBackPressed()) || popBackStack();
    }

    @SuppressWarnings("unchecked")
    private void show(SegmentInfo<?, ?> segmentInfo) {
        current = host.provideSegment(segmentInfo);
        if (current == null) {
            return;
        }
        current.create(context, layoutInflater);
        host.setSegmentView(current.getViewHolder().getView());
        current.moveTo(state == Segment.State.INITIALIZED ? Segment.State.CREATED : state);
    }

    /** Sets the lifecycle state of the manager and of its shown segment; destroying it ends the back stack too. */
    void moveTo(Segment.State target) {
        state = target;
        if (current != null) {
            current.moveTo(target == Segment.State.INITIALIZED ? Segment.State.CREATED : target);
        }
        if (loadedView != null) {
            loadedView.moveTo(target == Segment.State.INITIALIZED ? Segment.State.CREATED : target);
        }
        if (target == Segment.State.DESTROYED) {
            for (Segment<?, ?> segment : backStack) {
                segment.moveTo(target);
            }
            backStack.clear();
        }
    }

    /** Hands a configuration change to the shown segment's view holder and its children. */
    public void onConfigurationChanged(Configuration newConfig) {
        if (current != null && current.getViewHolder() != null) {
            current.getViewHolder().dispatchConfigurationChanged(newConfig);
        }
        if (loadedView != null) {
            loadedView.onConfigurationChanged(newConfig);
        }
    }

    /** Hands a permission result to the shown segment's view holder and its children. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (current != null && current.getViewHolder() != null) {
            current.getViewHolder().dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onCreate() {
        moveTo(Segment.State.CREATED);
    }

    public void onStart() {
        moveTo(Segment.State.STARTED);
    }

    public void onResume() {
        moveTo(Segment.State.RESUMED);
    }

    public void onPause() {
        moveTo(Segment.State.STARTED);
    }

    public void onStop() {
        moveTo(Segment.State.CREATED);
    }

    public void onDestroy() {
        moveTo(Segment.State.DESTROYED);
    }

    private static Segment.State min(Segment.State a, Segment.State b) {
        return a.compareTo(b) < 0 ? a : b;
    }
}
