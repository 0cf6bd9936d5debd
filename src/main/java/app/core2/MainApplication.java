/*
 * Application class that initializes logging, WorkManager, a notification channel group and the
 * persona data-sharing setting, and trims app components under memory pressure. onPostCreate
 * drives startup in a fixed order: the parent, a background thread that disables persona when
 * sharing is off, one-time analytics and partner hits, then attachHolder, which starts a second
 * thread that enables persona when sharing is on. Both threads lock the application object, so
 * their bodies never overlap, though either may run first. Boolean flags make onAppCreated and
 * attachHolder do their work once.
 */
package app.core2;

import app.attribution.CrashReporter;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.PartnerHitTracker;
import app.logging2.RemoteLogger;
import app.news.constants.ListenConstants;
import app.resources2.BoolRes;
import app.resources2.StringIds;
import news.app.SharedCacheHolder;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Configuration;

import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.android.volley.UrlBuilder;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.BaseApplication;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.SharedApplication;

public class MainApplication extends BaseApplication implements Configuration.Provider {

    private boolean coreInitialized;
    private boolean baseInitialized;
    private boolean privacyConsent;

    /**
     * Reads "key_data_sharing_switch" with the resource default and enables persona only when it
     * is true.
     */
    private void enablePersonaIfConsented() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MainApplication.this) {
                    Context context = getApplicationContext();
                    if (SharedCacheHolder.createTracker(context).getBoolean("key_data_sharing_switch", getResources().getBoolean(BoolRes.dataSharingDefault))) {
                        DmpManager.enablePersona(context);
                    }
                }
            }
        }).start();
    }

    /**
     * Calls AppUtils.isLegacyUser, then disables persona when the data-sharing switch, defaulting
     * to the resource value, is false.
     */
    private void initAndDisablePersona() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MainApplication.this) {
                    Context context = getApplicationContext();
                    AppUtils.isLegacyUser(context);
                    if (!SharedCacheHolder.createTracker(context).getBoolean("key_data_sharing_switch", getResources().getBoolean(BoolRes.dataSharingDefault))) {
                        disablePersonaFor(MainApplication.this);
                    }
                    return;
                }

            }
        }).start();
    }

    // Clears all app data when WorkManager initialization fails
    private void onWorkInitError(Throwable error) {
        clearAppData();
    }

    private void initAnalytics() {
        AppUsageTracker.recordInstallDate(getApplicationContext());
    }

    /**
     * Sends partner hits only when a partner id string is configured and the "oem_status" flag is
     * not yet true.
     */
    private void showOemDialogIfNeeded() {
        boolean oemStatus = SharedCacheHolder.createTracker(getApplicationContext()).getBoolean("oem_status", false);
        if (TextUtils.isEmpty(getResources().getString(StringIds.oemPartnerId)) || oemStatus == true) {
            return;
        }

        PartnerHitTracker.sendPartnerHits(this);
    }

    static void disablePersonaFor(MainApplication app) {
        app.disablePersona();
    }

    /**
     * Any exception from the system service is swallowed without logging.
     */
    private void clearAppData() {
        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.clearApplicationUserData();
        } catch (Exception e) {

        }
    }

    private void disablePersona() {
        DmpManager.disablePersona(getApplicationContext());
    }


    /**
     * Guarded by coreInitialized, so partner hits and the install date are recorded once per
     * application instance; an exception from either is printed and the flag stays set.
     */
    public void onAppCreated() {
        if (!coreInitialized) {
            coreInitialized = true;
            try {

                showOemDialogIfNeeded();
                initAnalytics();


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    /**
     * Held only in this field; this class does not persist it.
     */
    public boolean isPrivacyConsent() {
        return privacyConsent;
    }

    public void setPrivacyConsent(boolean privacyConsent) {
        this.privacyConsent = privacyConsent;
    }

    /**
     * Routes WorkManager initialization failures to onWorkInitError.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setInitializationExceptionHandler((androidx.work.InitializationExceptionHandler) this::onWorkInitError).build();
    }

    /**
     * If the logger init throws, the request-library toggle is not applied; the error is only
     * printed.
     */
    @Override
    protected void initDependencies() {
        try {
            RemoteLogger.getInstance().init(this);
            UrlBuilder.setEnabled(getApplicationContext().getResources().getBoolean(BoolRes.volleyEnabled));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ComponentHolder createHolder() {
        return new ManagerApplication();
    }

    @Override
    protected AppComponentManager createComponentManager() {
        return new SharedApplication();
    }

    /**
     * Channel groups exist from API 26 (Oreo), so older devices skip this; the group uses the
     * listen package name as its id and the listen label as its name.
     */
    @Override
    protected void configureComponents() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                SdkGuard.ensureSupported();
                notificationManager.createNotificationChannelGroup(NotificationChannelGroupFactory.create(ListenConstants.listenPackageName, ListenConstants.listenLabel));
            }
        }
    }

    /**
     * Component shutdown errors go to the crash reporter, so the parent's onLowMemory always runs.
     */
    @Override
    public void onLowMemory() {
        try {
            getComponentManager().shutdown();
        } catch (Exception e) {
            CrashReporter.logException(this, e);
        }
        super.onLowMemory();
    }

    /**
     * Passes the trim level to the component manager first; errors are reported and super still
     * runs.
     */
    @Override
    public void onTrimMemory(int level) {
        try {
            getComponentManager().trimMemory(level);
        } catch (Exception e) {
            CrashReporter.logException(this, e);
        }
        super.onTrimMemory(level);
    }

    /**
     * Runs the parent's attach and starts the persona-enabling thread only on the first call.
     */
    @Override
    public void attachHolder() {
        if (!baseInitialized) {
            super.attachHolder();
            enablePersonaIfConsented();
            baseInitialized = true;
        }
    }


    /**
     * Logs at error level on every application start, before the parent's onPostCreate.
     */
    @Override
    protected void onPostCreate() {
        Log.e("FLOWDESC", "onCreateApplication inside Application");
        super.onPostCreate();
        initAndDisablePersona();
        onAppCreated();
        attachHolder();
    }
}
