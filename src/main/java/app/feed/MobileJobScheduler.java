/*
 * Schedules, from its constructor only, a one-time AppUpdateListenableWorker that WorkManager runs
 * once a network is connected.
 */
package app.feed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.ixvevel.np.shared.push.worker.AppUpdateListenableWorker;

/**
 * The counterpart of {@link WifiJobScheduler} for any connected network: schedules the one-off
 * app update worker only when built with a non-null context and shouldSchedule true.
 */
public class MobileJobScheduler {
    public MobileJobScheduler(final Context context, final boolean shouldSchedule) {
        // A null context or shouldSchedule false leaves the instance doing nothing.
        if (null != context && shouldSchedule) {
            scheduleJob(context);
        }
    }

    private void scheduleJob(Context context) {
        try {
            app.logging2.RemoteLogger.debug("NetworkAvailableNotification", "scheduleAppUpdateJob AppUpdateListenableWorker");
            // CONNECTED accepts any network type, metered ones included.
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest workRequest =
                    new OneTimeWorkRequest.Builder(AppUpdateListenableWorker.class).addTag("app_update_worker_tag")
                            .setConstraints(constraints).build();
            // The tag doubles as the work name with REPLACE, the WorkManager policy under which a
            // pending unique work of that name is replaced by this request.
            AppContinueScheduler.enqueueWork(context, "app_update_worker_tag", ExistingWorkPolicy.REPLACE, workRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
