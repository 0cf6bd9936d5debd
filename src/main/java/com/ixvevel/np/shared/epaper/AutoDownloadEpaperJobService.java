/*
 * Runs the automatic e-paper download as a scheduled job. onStartJob keeps the job's parameters
 * and creates an EpaperDownloadHelper with this service as both context and stop listener, and the
 * helper's stop callback ends the job. Destroying the service cancels and releases the helper.
 */
package com.ixvevel.np.shared.epaper;

import android.app.job.JobParameters;
import android.app.job.JobService;

import logging.Logger;

public class AutoDownloadEpaperJobService extends JobService implements EpaperDownloadHelper.StopListener {

    private EpaperDownloadHelper helper;
    private JobParameters jobParams;

    @Override
    public void onHelperStopped() {

        Logger.debug("AutoDownloadEpaperJobService", "stopHelperParent");

        try {
            // The job is not rescheduled; a NullPointerException from this call is swallowed so
            // the callback never throws back into the helper.
            jobFinished(jobParams, false);
        }catch (NullPointerException ignore){
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug("AutoDownloadEpaperJobService", "onDestroy");

        if (helper != null) {
            helper.cancelDownloads();
            helper.release();
            helper = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.debug("AutoDownloadEpaperJobService", "onStartJob");
        this.jobParams = params;
        helper = new EpaperDownloadHelper(this, this);

        // True keeps the job running until onHelperStopped calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.debug("AutoDownloadEpaperJobService", "onStopJob");
        return false;
    }
}
