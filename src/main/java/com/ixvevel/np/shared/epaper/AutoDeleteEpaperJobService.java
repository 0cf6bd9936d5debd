package com.ixvevel.np.shared.epaper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import com.ixvevel.np.core.manager.BaseManager;
import com.ixvevel.np.core.manager.InitListener;
import logging.Logger;
import com.ixvevel.np.shared.manager.epaper.AppComponent;

/**
 * Job that deletes epapers through AppComponent. If AppComponent is not initialized yet, it waits
 * for that first.
 */
public class AutoDeleteEpaperJobService extends JobService {

    /**
     * The Handler binds to the looper of the thread that constructs the service, so the delete
     * runs there after onStartJob has returned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Read now: the looper recycles the message, and its obj, once this returns.
            final JobParameters params = (JobParameters) msg.obj;
            try {
                Logger.debug("EPAPER_DEBUG", "AutoDeleteEpaperJobService start");
                final BaseManager appComponent = AppComponent.getInstance(getApplicationContext());
                if (appComponent != null) {
                    if (appComponent.isInitialized()) {
                        autoDelete(params);
                    } else {
                        appComponent.addInitListener(new InitListener() {
                            @Override
                            public void onInitialized() {
                                autoDelete(params);
                            }
                        });
                    }
                }
                // Returning true only marks the message as handled.
                return true;
            } catch (Exception e) {
                Logger.debug("EPAPER_DEBUG", "AutoDeleteEpaperJobService error");
                e.printStackTrace();
                return false;
            }
        }
    });

    private void autoDelete(JobParameters params) {
        Logger.debug("EPAPER_DEBUG", "AutoDeleteEpaperJobService autoDelete start");
        AppComponent.getInstance(getApplicationContext()).autoDeleteEpapers();
        // The delete is handed to the manager's background thread; the job ends here, not rescheduled.
        jobFinished(params, false);

        Logger.debug("EPAPER_DEBUG", "AutoDeleteEpaperJobService autoDelete end");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.debug("EPAPER_DEBUG", "AutoDeleteEpaperJobService onStartJob");
        // The work is posted rather than run inline. Returning true tells the scheduler the job is
        // still running, until autoDelete calls jobFinished.
        handler.sendMessage(Message.obtain(handler, 1001, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.debug("EPAPER_DEBUG", "AutoDeleteEpaperJobService onStopJob");
        // Drops only a message that is still pending. A delete that is already running, or waiting
        // on init, is not cancelled. Returning true asks for a reschedule.
        handler.removeMessages(1001);
        return true;
    }
}
