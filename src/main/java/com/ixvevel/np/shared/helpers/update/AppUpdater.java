package com.ixvevel.np.shared.helpers.update;

import android.content.Context;

import app.notify2.AppUpdateNotifier;

/**
 * Runs the app-update notification check for a service: start posts the notification when an
 * update is due, and the listener hears when the check has ended. cancel stops listening.
 */
public class AppUpdater {

    private final AppUpdateNotifier notifier;

    public interface AppUpdateListener {
        void onUpdateStopped();
    }

    public AppUpdater(final AppUpdateListener listener) {
        this.notifier = new AppUpdateNotifier(new AppUpdateNotifier.Callback() {
            @Override
            public void onFinished() {
                listener.onUpdateStopped();
            }
        });
    }

    public void start(Context context) {
        notifier.checkAndNotify(context);
    }

    public void cancel() {
        notifier.detach();
    }
}
