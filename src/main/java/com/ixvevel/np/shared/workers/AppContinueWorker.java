/*
 * WorkManager job that logs its start and asks the app-continue notifier whether to show a
 * notification.
 */
package com.ixvevel.np.shared.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.feed.AppContinueNotifier;
import app.logging2.RemoteLogger;

public class AppContinueWorker extends Worker {
    public AppContinueWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private void sendAppContinueBroadcast() {
        RemoteLogger.debug("AppContinueWorker", "inside sendAppContinueBroadcast");
        AppContinueNotifier.maybeShowNotification(getApplicationContext());
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        RemoteLogger.debug("AppContinueWorker", "inside doWork");
        sendAppContinueBroadcast();
        // Success is reported whatever the notifier did, so WorkManager does not retry this work.
        return ListenableWorker.Result.success();
    }
}
