/*
 * Runs the shared app startup. onCreateApplication does the base setup, starts core services,
 * launches a thread for news utilities and the data-sharing opt-out, then calls initializeServices
 * and initializeDependencies. Guard flags keep those two from redoing their work on repeat calls.
 * Both worker threads lock on the application object, so the opt-out and opt-in checks never
 * overlap. It also gives WorkManager a configuration that clears app data if WorkManager fails to
 * start, creates four notification channel groups on Android O and later, and forwards memory
 * callbacks to the controller.
 */
package com.ixvevel.np.shared.application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.InitializationExceptionHandler;

import app.attribution.CrashReporter;

import res.Bools;
import res.Strings;

import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.android.volley.UrlBuilder;
import com.ixvevel.np.core.application.ApplicationConfig;
import com.ixvevel.np.core.application.ApplicationController;
import com.ixvevel.np.core.application.BaseApplication;

import shared.SharedApplicationConfig;
import shared.SharedApplicationController;

import app.feed.PartnerHitTracker;
import helpers.SdkInitializer;
import helpers.NewsUtils;

import logging.Logger;

import notification.NotificationGroups;

import prefs.PreferenceUtils;

import services.CoreServices;

import tracking.TrackingManager;

public class SharedApplication extends BaseApplication implements Configuration.Provider {
    private boolean active;

    private void initBackgroundTasks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the application instance serializes this thread with the one started
                // by enablePersona.
                synchronized (SharedApplication.this) {
                    NewsUtils.initialize(getApplicationContext());
                    // Persona is disabled only when the data-sharing switch is off; with no stored
                    // value, the data_sharing_default resource decides.
                    if (!PreferenceUtils.getBoolean(getApplicationContext(), "key_data_sharing_switch", getResources().getBoolean(Bools.data_sharing_default))) {
                        disablePersona();
                    }
                }
            }
        }).start();

    }

    private void initCoreServices() {
        CoreServices coreServices = CoreServices.Companion.getInstance(getApplicationContext());
        coreServices.initialize();
    }

    private void initSdk() {
        SdkInitializer.initialize(getApplicationContext());
    }

    private void applyLanguageAbTest() {
        // -1 means nothing was stored. A stored 1 maps to true and any other value maps to false,
        // e.g. 2 sets false.
        int selectedLanguage = PreferenceUtils.getInt(this, "key_ab_set_selected_language", -1);
        if (selectedLanguage != -1) {
            boolean abLanguage = selectedLanguage == 1;
            TrackingManager.getInstance(this).setLanguageAbSelected(abLanguage);
        }

    }

    private void checkOemStatus() {
        boolean oemStatus = PreferenceUtils.getPreferences(this).getBoolean("oem_status", false);
        // Partner hits go out only when the OEM name resource is non-empty and oem_status is not
        // yet true in preferences.
        if (!TextUtils.isEmpty(getResources().getString(Strings.oem_name)) && !oemStatus) {
            PartnerHitTracker.sendPartnerHits(this);
        }
    }

    /**
     * Once set, these flags stop initializeServices and initializeDependencies from repeating
     * their work.
     */
    private boolean analyticsInitialized;
    private boolean dataSharingInitialized;

    public void initializeServices() {
        if (!analyticsInitialized) {
            String ctnAnalytics = PreferenceUtils.getString(this, "ctn_personalized_ga_cd_index");
            TrackingManager.getInstance(this).setPersonalizedDimensionIndex(ctnAnalytics);
            // The flag is set before the try block, so a failure in any later step is only printed
            // and is not retried on the next call.
            analyticsInitialized = true;
            try {
                Logger.getInstance().init(this);
                UrlBuilder.setEnabled(getApplicationContext().getResources().getBoolean(Bools.volley_debug));
                applyLanguageAbTest();
                checkOemStatus();
                initSdk();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }


    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // If WorkManager can't initialize, this handler wipes the app's user data through
        // clearUserData.
        return new Configuration.Builder()
                .setInitializationExceptionHandler(new InitializationExceptionHandler() {
                    @Override
                    public void handleException(@NonNull Throwable throwable) {
                        clearUserData();
                    }
                })
                .build();
    }

    @Override
    protected ApplicationConfig createApplicationConfig() {
        return new SharedApplicationConfig();
    }

    @NonNull
    @Override
    protected ApplicationController createApplicationController() {
        return new SharedApplicationController();
    }

    @Override
    protected void createNotificationChannelGroups() {

        // Channel groups need API 26 (O); on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().
                    getSystemService(NOTIFICATION_SERVICE);

            // getSystemService can return null, in which case no groups are created.
            if (notificationManager != null) {
                NotificationChannelGroup channelGroup1 = new NotificationChannelGroup
                        (NotificationGroups.FIRST_GROUP_ID, NotificationGroups.FIRST_GROUP_NAME);

                NotificationChannelGroup channelGroup2 = new NotificationChannelGroup
                        (NotificationGroups.SECOND_GROUP_ID, NotificationGroups.SECOND_GROUP_NAME);

                NotificationChannelGroup channelGroup3 = new NotificationChannelGroup
                        (NotificationGroups.THIRD_GROUP_ID, NotificationGroups.THIRD_GROUP_NAME);

                NotificationChannelGroup channelGroup4 = new NotificationChannelGroup
                        (NotificationGroups.FOURTH_GROUP_ID, NotificationGroups.FOURTH_GROUP_NAME);

                notificationManager.createNotificationChannelGroup(channelGroup1);
                notificationManager.createNotificationChannelGroup(channelGroup2);
                notificationManager.createNotificationChannelGroup(channelGroup3);
                notificationManager.createNotificationChannelGroup(channelGroup4);

            }
        }
    }

    // Called when WorkManager fails to initialize.
    private void clearUserData() {
        // Any exception is swallowed so the WorkManager handler itself never throws.
        try {
            ((ActivityManager) this.getApplicationContext().getSystemService(ACTIVITY_SERVICE))
                    .clearApplicationUserData();
        } catch (Exception e) {
            // just in case
        }
    }

    @Override
    public void onLowMemory() {
        // Controller failures are logged and not rethrown, so super.onLowMemory still runs.
        try {
            getApplicationController().onLowMemory();
        } catch (Exception e) {
            CrashReporter.logException(this, e);
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            getApplicationController().onTrimMemory(level);
        } catch (Exception e) {
            CrashReporter.logException(this, e);
        }
        super.onTrimMemory(level);
    }

    private void disablePersona() {
        DmpManager.disablePersona(getApplicationContext());
    }

    private void enablePersona() {
        // Runs off the main thread and re-checks the switch under the same lock as
        // initBackgroundTasks, so persona is enabled only while data sharing is on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SharedApplication.this) {
                    if (PreferenceUtils.getBoolean(getApplicationContext(), "key_data_sharing_switch", getResources().getBoolean(Bools.data_sharing_default))) {
                        DmpManager.enablePersona(getApplicationContext());
                    }
                }
            }
        }).start();
    }

    @Override
    public void initializeDependencies() {

        // dataSharingInitialized is set only after super.initializeDependencies returns, so if
        // that call throws, a later call tries again.
        if (!dataSharingInitialized) {
            super.initializeDependencies();
            enablePersona();
            dataSharingInitialized = true;
        }

    }

    @Override
    protected void onCreateApplication() {
        Log.e("FLOWDESC", "onCreateApplication inside Application");
        // initializeServices and initializeDependencies below are virtual, so a subclass override,
        // such as the preburn app's EULA check, decides whether they do anything on first launch.
        super.onCreateApplication();
        initCoreServices();
        // This thread may still be running when initializeServices and enablePersona's thread
        // start; the shared lock orders only the two background threads.
        initBackgroundTasks();
        initializeServices();
        initializeDependencies();

    }

}
