package com.ixvevel.np.core.application;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.attribution.CrashReporter;
import app.lifecycle.AppComponent;
import app.lifecycle.BaseComponent;
import app.lifecycle.DebouncedComponent;
import app.lifecycle.NetworkComponent;
import app.lifecycle.ServiceTracker;

import com.ixvevel.np.core.component.BeltaTia;

/**
 * The application's components. Each one handed to register starts with the app's first move to
 * the foreground; activities registered as memory listeners hear when memory runs low.
 */
public abstract class AppComponentManager {

    /** An activity that frees what it can when the application is short of memory. */
    public interface MemoryListener {
        void onLowMemory();

        void onTrimMemory(int level);
    }

    private final List<MemoryListener> memoryListeners = new ArrayList<>();
    private Context context;
    private ActivityTracker activityTracker;

    /**
     * The application's component manager, or null when the application is not a BaseApplication.
     */
    public static AppComponentManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof BaseApplication ? ((BaseApplication) app).getComponentManager() : null;
    }

    final void attach(Context context) {
        this.context = context.getApplicationContext();
        activityTracker = new ActivityTracker(this.context);
        init(this.context);
    }

    /** Makes the components that must be there before anything asks for them. */
    protected void init(Context context) {
    }

    public Context getContext() {
        return context;
    }

    /** Starts the component with the app's foreground and hands it back. */
    protected <T extends BaseComponent> T register(T component) {
        component.observeLifecycle();
        return component;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public synchronized void addMemoryListener(MemoryListener listener) {
        if (!memoryListeners.contains(listener)) {
            memoryListeners.add(listener);
        }
    }

    public synchronized void removeMemoryListener(MemoryListener listener) {
        memoryListeners.remove(listener);
    }

    private synchronized List<MemoryListener> memoryListeners() {
        return new ArrayList<>(memoryListeners);
    }

    /** The application is low on memory: every listener frees what it can. */
    public void shutdown() {
        for (MemoryListener listener : memoryListeners()) {
            listener.onLowMemory();
        }
    }

    public void trimMemory(int level) {
        for (MemoryListener listener : memoryListeners()) {
            listener.onTrimMemory(level);
        }
    }

    /** The activity that the app returns to as home. */
    public abstract Class getHomeActivityClass();

    /** The thread pool and main-thread handler that every component shares. */
    public abstract AppComponent getAnalyticsComponent();

    /** The component that holds the network queues. */
    public abstract NetworkComponent getSettings();

    /** Posts work to the main thread, held back while a debounce window is open. */
    public abstract DebouncedComponent getHelperComponent();

    public abstract CrashReporter getAnalyticsFactory();

    /** The preference store and ads selection store. */
    public abstract ServiceTracker createStoreComponent();

    public abstract BaseComponent createPrimaryExtras();

    public abstract BeltaTia getBeltaTia();

    /** The Firebase analytics sender. */
    public abstract BaseComponent getFirebaseComponent();
}
