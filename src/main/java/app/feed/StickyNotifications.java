package app.feed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.ixvevel.np.shared.solronex.worker.SolroNexListenableWorker;

/**
 * Shows the sticky notification that a push asks for, through the worker that keeps it on screen.
 */
public final class StickyNotifications {

    private StickyNotifications() {
    }

    /**
     * Replaces any sticky notification still pending. swipeTime is in seconds.
     */
    public static void show(Context context, String apiUrl, int swipeTime, boolean swipeCancelable) {
        Data data = new Data.Builder()
                .putString("KEY_INTENT_STICKY_NOTIFICATION_API_URL", apiUrl)
                .putInt("KEY_INTENT_STICKY_NOTIFICATION_SWIPE_TIME", swipeTime)
                .putBoolean("KEY_INTENT_STICKY_NOTIFICATION_SWIPE_CANCELABLE", swipeCancelable)
                .putBoolean("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION_TO_SHOW", true)
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SolroNexListenableWorker.class)
                .addTag("sticky_notification_worker_tag")
                .setInputData(data)
                .build();
        AppContinueScheduler.enqueueWork(context, "sticky_notification_worker_tag", ExistingWorkPolicy.REPLACE, workRequest);
    }
}
