/*
 * Runs the automatic e-paper download as a started service that AutoDownloadIntentReceiver
 * launches with a wakeful intent. The helper is created in onCreate, and when it reports that it
 * has stopped, the service stops itself; onDestroy then cancels and releases the helper and
 * completes the held wakeful intent.
 */
package com.ixvevel.np.shared.epaper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.legacy.content.WakefulBroadcastReceiver;

import logging.Logger;

public class AutoDownloadEpaperService extends Service implements EpaperDownloadHelper.StopListener {

    private EpaperDownloadHelper helper;
    private Intent wakefulIntent;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Despite its name, this only completes the held wakeful intent, releasing the receiver's wake
     * lock; clearing the field keeps it from being completed twice.
     */
    private void scheduleRestart() {
        try {
            if (wakefulIntent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(wakefulIntent);
                wakefulIntent = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onHelperStopped() {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("EPAPER_DEBUG", "create auto service");
        helper = new EpaperDownloadHelper(this, this);
    }

    @Override
    public void onDestroy() {
        Logger.debug("EPAPER_DEBUG", "AutoDownloadEpaperService destroyed");

        if (helper != null) {
            helper.cancelDownloads();
            helper.release();
            helper = null;
        }

        scheduleRestart();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A repeated start replaces the held intent, so the older one's wake lock is released
            // first.
            if (wakefulIntent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(wakefulIntent);
            }
            wakefulIntent = intent;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
