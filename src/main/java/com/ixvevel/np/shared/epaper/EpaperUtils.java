package com.ixvevel.np.shared.epaper;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.format.DateUtils;

import analytics.AnalyticsEvents;
import connectivity.ConnectionUtils;
import modules.epaper.app.core.presenter.subscription.controller.SubscriptionStore;

import com.ixvevel.np.shared.manager.PageStore;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.prefs.PreferenceStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Where the e-paper pages are kept on the device, and whether they may be downloaded now.
 */
public final class EpaperUtils {

    private static final int AUTO_DOWNLOAD_JOB_ID = 1001;
    private static final int AUTO_DELETE_JOB_ID = 1002;

    private EpaperUtils() {
    }

    /** The day folders are named yyyyMMdd, so they sort by date. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }

    /** An edition the reader subscribes to, null when there is none. */
    public static String getAssetId(Context context) {
        Set<String> ids = new SubscriptionStore(context).subscribedIds();
        Iterator<String> it = ids.iterator();
        return it.hasNext() ? it.next() : null;
    }

    public static boolean isAutoDownloadEnabled(Context context) {
        return PreferenceStore.getBoolean(context, "epaper_auto_download", true);
    }

    /**
     * Schedules, once, the daily jobs: the download of today's pages on any network while the
     * setting allows it, and the delete of past days.
     */
    public static void scheduleAutoJobs(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (isAutoDownloadEnabled(context) && scheduler.getPendingJob(AUTO_DOWNLOAD_JOB_ID) == null) {
            scheduler.schedule(new JobInfo.Builder(AUTO_DOWNLOAD_JOB_ID, new ComponentName(context, AutoDownloadEpaperJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPeriodic(DateUtils.DAY_IN_MILLIS).build());
        }
        if (scheduler.getPendingJob(AUTO_DELETE_JOB_ID) == null) {
            scheduler.schedule(new JobInfo.Builder(AUTO_DELETE_JOB_ID, new ComponentName(context, AutoDeleteEpaperJobService.class))
                    .setPeriodic(DateUtils.DAY_IN_MILLIS).build());
        }
    }

    /** Online, and no page download running already. */
    public static boolean canDownload(Context context) {
        return isOnline(context) && !PageStore.getInstance(context).isActive();
    }

    public static boolean isOnline(Context context) {
        return ConnectionUtils.isNetworkAvailable(context);
    }

    public static File getEpaperDir(Context context) {
        return new File(context.getFilesDir(), "epaper");
    }

    /** The folder of one day of an edition; each page unpacks into its own folder there. */
    public static String getPageDir(Context context, PageInfo info) {
        return getEpaperDir(context) + File.separator + info.getEpaperId() + File.separator + info.getDate();
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        AnalyticsEvents.trackNamedEvent(context, PublicationsManager.PubLang.fromPreferences(context), category, action, label);
    }
}
