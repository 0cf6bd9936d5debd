/*
 * Wraps WorkManager unique work for AppContinueWorker, keyed by a caller-given name. Scheduling
 * and cancelling both hand the WorkManager call to the app's background pool through AppComponent,
 * so callers return at once. isServiceRunning is a separate check over the services the system
 * reports as running.
 */
package app.feed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.lifecycle.AppComponent;
import com.ixvevel.np.shared.workers.AppContinueWorker;

import java.util.concurrent.TimeUnit;

/**
 * Schedules and cancels app-continue work.
 */
public class AppContinueScheduler {

    /** Builds app-continue work for the given name and enqueues it with the REPLACE policy. */
    public static void scheduleAppContinueWork(Context context, String uniqueName, int delayMs) {
        // The unique name doubles as the tag; the delay is in milliseconds, e.g. 60000 waits one
        // minute.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AppContinueWorker.class)
                .addTag(uniqueName)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .build();
        // REPLACE cancels pending work under the same name, so rescheduling restarts the delay
        // instead of queuing a second run.
        enqueueWork(context, uniqueName, ExistingWorkPolicy.REPLACE, workRequest);
    }

    /** Cancels work for the given name on the background pool. */
    public static void cancelAppContinueWork(Context context, String uniqueName) {
        // With a null context nothing is cancelled and no error is raised; enqueueWork behaves the
        // same way.
        if (context != null) {
            AppComponent.from(context).executeOnPool(() -> cancelUniqueWork(context, uniqueName));
        }
    }

    public static void enqueueWork(Context context, String uniqueName, ExistingWorkPolicy policy, OneTimeWorkRequest workRequest) {
        if (context != null) {
            AppComponent.from(context).executeOnPool(() -> enqueueUniqueWork(context, uniqueName, policy, workRequest));
        }
    }

    private static void cancelUniqueWork(Context context, String uniqueName) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueName);
    }

    private static void enqueueUniqueWork(Context context, String uniqueName, ExistingWorkPolicy policy, OneTimeWorkRequest workRequest) {
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueName, policy, workRequest);
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on fully qualified class name; Integer.MAX_VALUE asks for as many running
        // services as the system will list.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
