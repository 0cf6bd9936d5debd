package com.clumob.segment.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.clumob.segment.controller.SegmentController;

/**
 * Stand-in for the clumob segment library's SegmentViewHolder (no registry serves that library): the
 * view half of a segment. It makes its view when it is created, is bound to the segment's controller
 * while the segment lives, and can host child segments in containers of its own (getNavigation), which
 * follow its lifecycle.
 */
public abstract class SegmentViewHolder<VM, SC extends SegmentController> {

    /** Hears each state that the holder's segment moves to, e.g. a pager adapter whose pages follow the screen. */
    public interface LifecycleListener {
        void onStateChanged(Segment.State state);
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final ViewGroup parent;
    private final View view;
    private final SparseArray<SegmentManager> childManagers = new SparseArray<>();
    private SC controller;
    private Segment.State state = Segment.State.INITIALIZED;
    private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public SegmentViewHolder(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.parent = parent;
        this.view = createView(layoutInflater, parent);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onDetachedFromWindow();
            }
        });
    }

    protected abstract View createView(LayoutInflater layoutInflater, ViewGroup parent);

    protected abstract void onBind();

    protected abstract void onUnBind();

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    protected void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
        for (int i = 0; i < childManagers.size(); i++) {
            childManagers.valueAt(i).onConfigurationChanged(newConfig);
        }
    }

    void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < childManagers.size(); i++) {
            childManagers.valueAt(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public View getView() {
        return view;
    }

    public SC getController() {
        return controller;
    }

    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        return controller == null ? null : (VM) controller.getViewModel();
    }

    /** The host of the child segments in the container with this id; a holder with children overrides it. */
    public SegmentManager.SegmentHost<?> getChildManagerCallbacks(int containerId) {
        throw new IllegalStateException("No child segments in container " + containerId);
    }

    /** The navigation of the child segments in the container with this id, made on first use. */
    public SegmentNavigation getNavigation(int containerId) {
        SegmentManager manager = childManagers.get(containerId);
        if (manager == null) {
            manager = new SegmentManager(context, layoutInflater, getChildManagerCallbacks(containerId));
            childManagers.put(containerId, manager);
            manager.moveTo(state);
        }
        return manager.getNavigation();
    }

    /** Gives the back press to the child segments; true when one of them used it. */
    public boolean handleBackPressed() {
        for (int i = 0; i < childManagers.size(); i++) {
            if (childManagers.valueAt(i).handleBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /** Tells the listener the current state now and each later one. */
    public void registerLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
        listener.onStateChanged(state);
    }

    void bind(SC controller) {
        this.controller = controller;
        onBind();
    }

    void unBind() {
        onUnBind();
        controller = null;
    }

    void moveTo(Segment.State state) {
        this.state = state;
        for (int i = 0; i < childManagers.size(); i++) {
            childManagers.valueAt(i).moveTo(state);
        }
        for (LifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onStateChanged(state);
        }
    }
}
