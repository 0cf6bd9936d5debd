/*
 * Runs an app-update check as WorkManager work that finishes asynchronously. startWork wraps the
 * callback-driven AppUpdateNotifier in a future. The notifier is created and started inside
 * attachCompleter, and its onFinished callback detaches it and completes the work as success. The
 * helper field is shared by that path and by onStopped, and both go through releaseHelper.
 */
package com.ixvevel.np.shared.push.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.logging2.RemoteLogger;
import app.notify2.AppUpdateNotifier;

public class AppUpdateListenableWorker extends ListenableWorker {

    /**
     * Set only while the check is running; it is null before startWork and after release.
     */
    private AppUpdateNotifier helper;

    public AppUpdateListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Clears the field after detaching, so a call from the other path finds null and does nothing.
     * The "onStopped" log line is written on both paths.
     */
    private void releaseHelper() {
        RemoteLogger.debug("AppUpdateListenableWorker", "onStopped");
        if (helper != null) {
            helper.detach();
            helper = null;
        }
    }

    @Override
    public void onStopped() {
        releaseHelper();
        super.onStopped();
    }

    @NonNull
    @Override
    public com.google.common.util.concurrent.ListenableFuture<Result> startWork() {
        RemoteLogger.debug("AppUpdateListenableWorker", "startWork");
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<ListenableWorker.Result>() {
            @Override
            public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
                RemoteLogger.debug("AppUpdateListenableWorker", "attachCompleter");
                //showNotification/help here and use given callback to detach the helper
                helper = new AppUpdateNotifier(new AppUpdateNotifier.Callback() {
                    @Override
                    public void onFinished() {
                        RemoteLogger.debug("AppUpdateListenableWorker", "stopHelperParent");
                        releaseHelper();
                        // Success is reported whatever the notifier did. The future stays pending
                        // until this runs or the work is stopped.
                        completer.set(Result.success());
                    }
                });
                helper.checkAndNotify(getApplicationContext());
                // The returned string only labels the future in its debug output.
                return "AppUpdateListenableWorker";
            }
        });
    }
}
