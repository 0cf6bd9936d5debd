/*
 * Sets up the application in a fixed order in onCreate and exposes it through a static instance.
 * initDependencies runs first, then the component manager is created and attached, which builds
 * its ActivityTracker, then this application subscribes to launch and background events before
 * configureComponents and onPostCreate run. The ComponentHolder is not made here; attachHolder
 * creates it on demand.
 */
package com.ixvevel.np.core.application;

import android.app.Application;
import android.content.Context;

/**
 * The application base: on create it makes the component manager, lets the subclass set up its
 * dependencies and components, then calls onPostCreate. The holder is made by attachHolder.
 */
public abstract class BaseApplication extends Application implements ActivityTracker.AppStateListener {

    private static BaseApplication instance;

    private ComponentHolder holder;
    private AppComponentManager componentManager;
    private String sessionId;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException when called before onCreate has set the instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any hook runs, so subclasses and components can use getInstance and
        // getAppContext during setup.
        instance = this;
        initDependencies();
        componentManager = createComponentManager();
        componentManager.attach(this);
        // Must follow attach, which is where the manager's ActivityTracker is made.
        componentManager.getActivityTracker().addListener(this);
        configureComponents();
        onPostCreate();
    }

    protected abstract ComponentHolder createHolder();

    protected abstract AppComponentManager createComponentManager();

    protected void initDependencies() {
    }

    protected void configureComponents() {
    }

    protected void onPostCreate() {
    }

    /**
     * Makes the holder once and lets it create its managers.
     */
    public void attachHolder() {
        // Repeated calls return without making a second holder or attaching again.
        if (holder == null) {
            holder = createHolder();
            holder.attach(this);
        }
    }

    public ComponentHolder getHolder() {
        return holder;
    }

    public AppComponentManager getComponentManager() {
        return componentManager;
    }

    public boolean isForeground() {
        return componentManager.getActivityTracker().isForeground();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Empty defaults, so subclasses override only the app-state events they need.
     */
    @Override
    public void onAppStateChanged(boolean movedToBackground) {
    }

    @Override
    public void onAppLaunched(boolean firstLaunch) {
    }
}
