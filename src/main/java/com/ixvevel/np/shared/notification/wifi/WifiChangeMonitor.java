package com.ixvevel.np.shared.notification.wifi;

import android.content.Context;

import app.notify2.WifiNotifier;

/**
 * Runs the user-on-Wi-Fi notification check for a service: start shows the notification when
 * it is due, and the listener hears when the check has ended. stop stops listening.
 */
public class WifiChangeMonitor {

    private final Context context;
    private final WifiNotifier notifier;

    public interface WifiChangeListener {
        void onStopRequested();
    }

    public WifiChangeMonitor(Context context, final WifiChangeListener listener) {
        this.context = context;
        this.notifier = new WifiNotifier(new WifiNotifier.Callback() {
            @Override
            public void onFinished() {
                listener.onStopRequested();
            }
        });
    }

    public void start() {
        notifier.checkAndShow(context);
    }

    public void stop() {
        notifier.detach();
    }
}
