package com.ixvevel.np.core.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Follows the app's activities: whether the app is launched (an activity is alive), whether it is
 * in the foreground (an activity is started), and which activity is current. Listeners hear of
 * each launch and each move to the background.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /** Told when the app is launched and when it moves to the background (its exit). */
    public interface AppStateListener {
        void onAppStateChanged(boolean movedToBackground);

        void onAppLaunched(boolean firstLaunch);
    }

    private static ActivityTracker instance;

    private final List<AppStateListener> listeners = new ArrayList<>();
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();
    private final boolean trackingEnabled;
    private WeakReference<Activity> currentActivity;
    private int startedCount;
    private int launchCount;
    private boolean fromBackground;
    private boolean publicHtmlActive;

    public ActivityTracker(Context context) {
        Context app = context.getApplicationContext();
        trackingEnabled = app instanceof Application;
        if (trackingEnabled) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
        instance = this;
    }

    /** The app's tracker; one is made for the application when there is none yet. */
    public static synchronized ActivityTracker getInstance(Context context) {
        if (instance == null) {
            new ActivityTracker(context);
        }
        return instance;
    }

    public synchronized void addListener(AppStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<AppStateListener> listeners() {
        return new ArrayList<>(listeners);
    }

    /** True while any of the app's activities is started. */
    public boolean isForeground() {
        return startedCount > 0;
    }

    /** True while any of the app's activities is alive. */
    public boolean isLaunched() {
        return !activityStack.isEmpty();
    }

    /** True when the tracker follows the application's activities. */
    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /** True when the current activity was created while no activity of the app was started. */
    public boolean isFromBackground() {
        return fromBackground;
    }

    /** How the current activity came up: "background" or "foreground". */
    public String getLaunchState() {
        return fromBackground ? "background" : "foreground";
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public void clearActivityStack() {
        activityStack.clear();
    }

    public void setPublicHtmlActive(boolean publicHtmlActive) {
        this.publicHtmlActive = publicHtmlActive;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        boolean launch = activityStack.isEmpty();
        fromBackground = startedCount == 0;
        activityStack.add(new WeakReference<>(activity));
        currentActivity = new WeakReference<>(activity);
        if (launch) {
            boolean firstLaunch = launchCount++ == 0;
            for (AppStateListener listener : listeners()) {
                listener.onAppLaunched(firstLaunch);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (startedCount++ == 0) {
            NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.FOREGROUND);
            NPApplicationLifecycle.INSTANCE.signal();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.BACKGROUND);
            for (AppStateListener listener : listeners()) {
                listener.onAppStateChanged(true);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activityStack.iterator(); it.hasNext(); ) {
            Activity alive = it.next().get();
            if (alive == null || alive == activity) {
                it.remove();
            }
        }
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }
}
