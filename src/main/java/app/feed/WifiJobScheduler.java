/*
 * When a context is given and scheduling is requested, the constructor enqueues a one-time
 * WorkManager job that runs UserOnWifiListenableWorker. The work is tagged and named
 * user_on_wifi_worker_tag and handed to AppContinueScheduler with the REPLACE policy, so a pending
 * job of that name is replaced instead of added twice.
 */
package app.feed;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.ixvevel.np.shared.push.worker.UserOnWifiListenableWorker;

public class WifiJobScheduler {
    public WifiJobScheduler(final Context context, final boolean shouldSchedule) {
        if (null != context && shouldSchedule) {
            scheduleJob(context);
        }
    }

    private void scheduleJob(Context context) {
        try {
            app.logging2.RemoteLogger.debug("NetworkAvailableNotification", "scheduleUserOnWifiJob UserOnWifiListenableWorker");
            // The only constraint set is that charging is not required.
            androidx.work.Constraints UserOnWifiConstraints = new androidx.work.Constraints.Builder().setRequiresCharging(false).build();
            OneTimeWorkRequest workRequest =
                    new OneTimeWorkRequest.Builder(UserOnWifiListenableWorker.class).addTag("user_on_wifi_worker_tag")
                            .setConstraints(UserOnWifiConstraints).build();
            AppContinueScheduler.enqueueWork(context, "user_on_wifi_worker_tag", ExistingWorkPolicy.REPLACE, workRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
