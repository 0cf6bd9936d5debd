/*
 * Keeps a WifiChangeMonitor running for as long as this scheduled job runs, with the service
 * itself as the monitor's listener. onStartJob stores the job parameters and starts the monitor.
 * When the monitor calls onStopRequested, the stored parameters are used to report the job
 * finished, and onDestroy stops and drops the monitor.
 */
package com.ixvevel.np.shared.push.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import logging.Logger;
import com.ixvevel.np.shared.notification.wifi.WifiChangeMonitor;

public class UserOnWifiJobService extends JobService implements WifiChangeMonitor.WifiChangeListener {
    private WifiChangeMonitor wifiMonitor;
    private JobParameters jobParameters;

    @Override
    public void onStopRequested() {
        Logger.debug("UserOnWifiJobService", "stopHelperParent");
        try {
            // The false argument asks the scheduler not to reschedule this job; any
            // NullPointerException from this call is caught and ignored.
            jobFinished(jobParameters, false);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onDestroy() {
        Logger.info("UserOnWifiJobService", "onDestroy");
        if (wifiMonitor != null) {
            wifiMonitor.stop();
            wifiMonitor = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.debug("UserOnWifiJobService", "onStartJob");
        jobParameters = params;
        wifiMonitor = new WifiChangeMonitor(this, this);
        wifiMonitor.start();
        // Returning true tells the scheduler the work goes on after this method returns, so the
        // job stays active until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.debug("UserOnWifiJobService", "onStopJob");
        // False means the job is not rescheduled when the system stops it.
        return false;
    }
}
