/*
 * Runs an AppUpdater as a scheduled job. onStartJob creates and starts the updater and returns
 * true so the job stays active. When the updater reports that it has stopped, jobFinished ends the
 * job without asking for a reschedule.
 */
package com.ixvevel.np.shared.push.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import logging.Logger;
import com.ixvevel.np.shared.helpers.update.AppUpdater;

@SuppressLint("NewApi")
public class AppUpdateJobService extends JobService implements AppUpdater.AppUpdateListener {

    private AppUpdater updater;
    /**
     * Kept from onStartJob because jobFinished needs the same parameters later.
     */
    private JobParameters jobParams;

    @Override
    public void onUpdateStopped() {
        Logger.info("AppUpdateJobService", "stopHelperParent");
        try {
            jobFinished(jobParams, false);
        } catch (NullPointerException ne) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.info("AppUpdateJobService", "onDestroy");
        // Cancels a running updater when the system destroys the service, and drops the reference.
        if (updater != null) {
            updater.cancel();
            updater = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.info("AppUpdateJobService", "onStartJob");
        jobParams = params;
        updater = new AppUpdater(this);
        updater.start(this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.info("AppUpdateJobService", "onStopJob");
        return false;
    }
}
