/*
 * Runs an AppUpdater for the life of an unbound started service. onCreate starts it, the stop
 * callback calls stopSelf, and onDestroy cancels it.
 */
package com.ixvevel.np.shared.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import logging.Logger;
import com.ixvevel.np.shared.helpers.update.AppUpdater;

public class AppUpdateService extends Service implements AppUpdater.AppUpdateListener {
    private AppUpdater updater;

    @Override
    public void onUpdateStopped() {
        Logger.info("AppUpdateService", "stopHelperParent");
        // stopSelf leads to onDestroy, which then calls cancel on an updater that has already
        // reported stopping.
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updater = new AppUpdater(this);
        updater.start(this);
    }

    @Override
    public void onDestroy() {
        Logger.info("AppUpdateService", "onDestroy");
        if (updater != null) {
            updater.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
