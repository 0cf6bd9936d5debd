/*
 * Base for lifecycle listeners: each hook does nothing unless overridden, and getKey gives the
 * slot in which ActivityStateManager stores the callback, so two callbacks with the same key
 * replace each other.
 */
package app.lifecycle2;

import app.home.SplashFlowController;

import android.app.Activity;

public abstract class ActivityCallback {
    public void onActivityCreated(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onSessionStarted(SplashFlowController initialActivity, Activity currentActivity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onWindowFocusChanged(boolean hasFocus, Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public abstract int getKey();
}
