/*
 * Refreshes the flash news notification in the background by sending a command to
 * FlashNewsNotificationService when WorkManager runs this worker. doWork reads the
 * "disableSolroNex" preference and whether the service is already running, then hands the display
 * index from its input data to startFlashNewsService. That method builds and starts the service
 * intent only when notifications are enabled.
 */
package com.ixvevel.np.shared.flashNews.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixvevel.np.shared.flashNews.FlashNewsNotificationService;

import app.attribution.CrashReporter;
import app.feed.AppUtils;
import app.feed.AppContinueScheduler;
import logging.Logger;
import prefs.PreferenceUtils;

public class RefreshFlashNewsWorker extends Worker {
    public RefreshFlashNewsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Nothing is started while notifications are turned off for the app. The intent carries
     * command 1, the do_not_send_ga flag and the given index.
     */
    private void startFlashNewsService(int currentDisplayIndex){
        if(NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                Logger.log("RefreshFlashNews","inside doWork calling service");
                Intent flashNewsIntent = new Intent(getApplicationContext(), FlashNewsNotificationService.class);
                flashNewsIntent.putExtra("flash_news_command_key", 1);
                flashNewsIntent.putExtra("do_not_send_ga",true);
                flashNewsIntent.putExtra("flash_news_current_display_index", currentDisplayIndex);
                CrashReporter.logMessage(getApplicationContext(),"FlashNewsNotificationService is started by RefreshFlashNewsWorker from updateFlashNewsCard : KEY_STICKY_NOTIFICATION_DISBALED value is "+ PreferenceUtils.getBoolean(getApplicationContext(), "disableSolroNex", false) + " : User Selected Languages: "+ AppUtils.getSelectedLangsString(getApplicationContext()));
                AppUtils.startServiceCompat(getApplicationContext(), flashNewsIntent);
        }

    }

    @NonNull
    @Override
    public Result doWork() {

            Logger.log("RefreshFlashNews","inside doWork");
            // The refresh runs only when the "disableSolroNex" preference is false.
            if(!PreferenceUtils.getBoolean(getApplicationContext(), "disableSolroNex", false)) {
                // Below Android O the service is started even if it is already running; from O on,
                // a running service is left alone.
                if (!AppContinueScheduler.isServiceRunning(getApplicationContext(), FlashNewsNotificationService.class) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // If the input data has no index, 0 is used.
                    startFlashNewsService(getInputData().getInt("flash_news_current_display_index",0));
                }
            }


        // Success is returned even when no service was started.
        return Result.success();
    }
}
