/*
 * Sets up the launch activity that hosts the app's fragments and segment views, and the path a
 * user takes to leave it. onCreate starts layout prefetching on a worker pool, sets the content
 * view, then bumps several counters in app preferences and records whether the launch came from a
 * notification. Back presses go to the current fragment first. finish() asks twice: the first call
 * shows a translated message and opens a 2000 ms window through finishPending, and a second call
 * inside that window sends user data and runs cleanupAndFinish, which calls super.finish().
 * onDestroy runs a similar teardown.
 */
package app.home;

import app.sms.SsoManager;

import app.resources2.BoolRes;
import app.resources2.StringIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.segment.SegmentLifecycleListener;
import app.lifecycle.AppComponent;
import app.lifecycle2.ActivityStateManager;
import app.recycler.BaseFragment;
import app.notify.FragmentHost;
import app.videocache.ProxyCacheHelper;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.SessionCounter;
import analytics.AnalyticsEvents;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.logging2.RemoteLogger;
import app.analytics3.MediaSettings;
import app.prefs.PreferenceStore2;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.BaseApplication;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.OutsideAdManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LaunchActivity extends SharedBaseActivity {
    /**
     * Bound to the main looper, so the exit message and the reset of finishPending always run on
     * the UI thread, whatever thread called finish().
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first finish() call and cleared by a callback posted 2000 ms later; while it is
     * true, the next finish() really exits.
     */
    private boolean finishPending;

    private void countLanguageSelectionSession() {
        // Returns early when no selected languages are stored, so the banner counter only starts
        // once a language choice exists.
        if (AppUtils.getSelectedLangs(getApplicationContext(), null) == null) {
            return;
        }
        PreferenceStore2 prefs = getAppPreferences();
        boolean isBannerRemoved = prefs.getBoolean("key_remove_lang_selection_banner", false);
        // The counter stops growing once the remove-banner flag is true; each counted launch is a
        // read-then-write, so the stored value goes 0, 1, 2 and so on.
        if (!isBannerRemoved) {
            int sessionCount =
                    prefs.getInt("key_lang_selection_banner_session_count", 0);
            prefs.putInt("key_lang_selection_banner_session_count", sessionCount + 1);
        }

    }

    private void countLauncherSession() {
        // Any exception here is only logged remotely, so launcher tracking can never stop onCreate
        // from finishing.
        try {
            if (getIntent() != null) {
                // When the skipLauncherTracking resource is true, neither the bounds nor the
                // session counter are touched.
                if (!getResources().getBoolean(BoolRes.skipLauncherTracking)) {
                    PreferenceStore2 prefs = getAppPreferences();
                    // Bounds are stored only when left is positive, and the stored value is top
                    // plus left, e.g. top 300 and left 40 store 340. Otherwise the key is removed
                    // so an old value does not outlive this launch.
                    if (getIntent().getSourceBounds() != null && getIntent().getSourceBounds().left > 0) {
                        Rect sourceBound = getIntent().getSourceBounds();

                        prefs.putInt("launcher_current_bounds",
                                sourceBound.top + sourceBound.left);
                    } else {
                        prefs.remove("launcher_current_bounds");
                    }
                    int sessionCount = prefs.getInt("launcher_session_count", 0);

                    prefs.putInt("launcher_session_count", sessionCount + 1);
                }
            }
        } catch (Exception e) {
            RemoteLogger.error(className, e.toString());
        }

    }

    private void countLocationPermissionSession() {
        PreferenceStore2 prefs = getAppPreferences();
        // Called from onCreate, so this counter, like the three below, also grows when the
        // activity is recreated from saved state.
        int sessionCount = prefs.getInt("location_city_permission_sessions", 0);
        prefs.putInt("location_city_permission_sessions", sessionCount + 1);

    }

    private void countContactPermissionDay() {
        PreferenceStore2 prefs = getAppPreferences();
        int dayCount = prefs.getInt("contact_permission_days", 0);
        prefs.putInt("contact_permission_days", dayCount + 1);

    }

    private void countFlashCardSession() {
        PreferenceStore2 prefs = getAppPreferences();
        int sessionCount = prefs.getInt("flashCardAlertSessionnew", 0);
        prefs.putInt("flashCardAlertSessionnew", sessionCount + 1);

    }

    private void recordWifiNotificationClick() {
        if (getIntent() != null) {
            // Only an explicit true extra counts: the session id becomes "notification" and the
            // click time is saved in epoch milliseconds.
            boolean isFromNotification = getIntent().getBooleanExtra("IS_FROM_USER_ON_WIFI_NOTIFICATION", false);
            if (isFromNotification) {
                BaseApplication.getInstance().setSessionId("notification");
                PreferenceStore2 prefs = getAppPreferences();
                prefs.putLong("userLastOnWifiNotificationClick", System.currentTimeMillis());
            }
        }
    }

    private void openPublication(int langCode) {
        // Builds the first-step exit message shown by finish(), using the press-exit text from the
        // translations for langCode.
        ManagersHub mager = ManagersHub.getInstance(this);
        String msg = mager.getTranslationsById(langCode).getPressExit();
        AppUtils.showToast(langCode, this, msg);
    }

    private void clearFinishPending() {
        // Runs from the delayed callback in finish(), ending the window in which a second call
        // really exits.
        this.finishPending = false;
    }

    // Pairs of layout and number of views to preload
    private void setupSectionMap() {
        // Each entry pairs a layout id with how many views of it to prefetch, e.g. 8 news items,
        // 10 topic items and 15 of each profile layout; the list keeps this order.
        List<Map.Entry<Integer, Integer>> l = new LinkedList<>();
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledNewsItem, 8));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowHeader, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowBody, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledTopicItem, 10));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowBanner, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowCaption, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowGallery, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowVideo, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowComments, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledShowRelated, 1));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledReferralItem, 12));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledProfileHeader, 15));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledProfileRow, 15));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledProfileSection, 15));
        l.add(new AbstractMap.SimpleImmutableEntry<>(ResourceIds.pooledProfileFooter, 15));

        // Called on a pool thread from onCreate, not on the main thread.
        getSegmentController().prefetch(this, l);
    }

    private void markOfflineTextDisplayed() {
        PreferenceStore2 prefs = getAppPreferences();
        // Both checks test only whether the keys exist, not their values, so an existing
        // offline_text_to_display of false also stops the write.
        boolean isFirstTime = prefs.contains("offline_first_time");
        boolean shouldShow = prefs.contains("offline_text_to_display");
        if (isFirstTime && !shouldShow) {
            prefs.putBoolean("offline_text_to_display", true);
        }
    }

    private void persistSettings() {
        // Reached only from the confirmed second finish() call, just before cleanup.
        DmpAnalytics.sendUserDataAsync(this, SsoManager.getInstance(this).loadUser(), false);
    }

    private void handleNotificationSource() {
        if (getIntent() == null) return;
        String notificationSource = getIntent().getStringExtra("notification_source");
        // A missing intent or a null or empty source leaves the session id unchanged.
        if (TextUtils.isEmpty(notificationSource)) return;

        BaseApplication.getInstance().setSessionId("notification");
        // Any non-empty source marks the session as a notification one, but only
        // app_continue_notification, compared without case, also sends the tap event.
        if ("app_continue_notification".equalsIgnoreCase(notificationSource)) {
            AnalyticsEvents.trackWelcomeNoConsent(this, PublicationsManager.PubLang.fromPreferences(this), "Tap",
                    getResources().getString(StringIds.appContinueNotificationLabel));
        }
    }

    @Override
    protected void applyDefaultTheme() {
        applyTheme(true);
    }

    @Override
    public void applyTheme(boolean isDark) {
        super.applyTheme(isDark);
    }

    public void cleanupAndFinish() {
        // All teardown steps are skipped when no ComponentHolder is found for this context, but
        // super.finish() still runs in both cases and skips the two-step check below.
        if (ComponentHolder.fromContext(this) != null) {
            ComponentHolder.fromContext(this).startAnalytics();
            ActivityStateManager.getInstance(this).notifyPageOpened();
            InterstitialManager.getInstance(this).resetLoadedAd();
            OutsideAdManager.getInstance(this).saveScreenCount();
            MediaSettings.from(this).setUserOverride(false);
            ActivityStateManager.getInstance(this).dispatchResumed(this);
            AppUtils.clearCacheDirAsync(getApplicationContext());
            AppUtils.triggerWorkerSync(getApplicationContext());
            ProxyCacheHelper.clear(getApplicationContext());
        }
        super.finish();
    }

    // The first call only shows a message; a second call within two seconds really finishes.
    @Override
    public void finish() {
        if (!finishPending) {
            // The language code is read now, before posting, so the message uses the code current
            // at the time of this call.
            int lang = AppUtils.getLanguageCode(this);
            mainHandler.post(() -> LaunchActivity.this.openPublication(lang));
            finishPending = true;
            // A finish() after these 2000 ms finds the flag cleared and shows the message again
            // instead of exiting.
            mainHandler.postDelayed(() -> clearFinishPending(), 2000L);
        } else {
            persistSettings();
            cleanupAndFinish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 126 is forwarded; the local broadcast carries the request and result
        // codes, but not the data intent.
        if (requestCode == 126) {
            Intent i = new Intent("ACTION_ACTIVITY_RESULT");
            i.putExtra("requestCode", requestCode);
            i.putExtra("resultCode", resultCode);
            LocalBroadcastManager.getInstance(LaunchActivity.this).sendBroadcast(i);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Any exception in this block, including a failed cast when the fragment is not a
            // BaseFragment, is logged and the press is dropped.
            BaseFragment f = (BaseFragment) FragmentHost
                    .getFragmentManager(this)
                    .findFragmentById(ViewIds.fragmentContainer);
            // The current fragment may consume the press. markStateSaved runs only when it does
            // not, just before the default handling.
            if (f == null || !f.isNavigationLocked()) {
                if (f != null) f.markStateSaved();
                super.onBackPressed();
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    @Override
    protected void onCreate(Bundle argBundle) {
        super.onCreate(argBundle);
        AppComponentManager componentManager = AppComponentManager.getInstance(this);
        // Prefetching is scheduled only when an AppComponentManager instance exists; the content
        // view is set either way.
        if (componentManager != null) {
            AppComponent.from(this)
                    .executeOnPool(() -> setupSectionMap());
        }
        setContentView(ResourceIds.launchActivity);
        // A non-null bundle means the activity is being restored, so the fragment container is
        // shown at once.
        if (argBundle != null) {
            findViewById(ViewIds.fragmentContainer).setVisibility(View.VISIBLE);
        }
        // Counters are bumped on every create, before the notification extras are read.
        countLauncherSession();
        countLanguageSelectionSession();
        countFlashCardSession();
        countContactPermissionDay();
        countLocationPermissionSession();
        recordWifiNotificationClick();
        handleNotificationSource();

    }

    @Override
    protected void onDestroy() {
        // Unlike cleanupAndFinish, this also resets the session counter and marks the offline
        // text, but does not save the ad screen count or clear caches.
        if (ComponentHolder.fromContext(LaunchActivity.this) != null) {
            ComponentHolder.fromContext(LaunchActivity.this).startAnalytics();
            ActivityStateManager.getInstance(LaunchActivity.this).notifyPageOpened();
            InterstitialManager.getInstance(LaunchActivity.this).resetLoadedAd();
            MediaSettings.from(LaunchActivity.this).setUserOverride(false);
            SessionCounter.getInstance().reset();
            markOfflineTextDisplayed();
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(final Bundle argBundle) {
        super.onPostCreate(argBundle);
    }

    @Override
    public void setSegmentView(View segmentView) {
        // A segment view replaces the whole content view set in onCreate.
        setContentView(segmentView);
    }

    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        // A new SplashFlowController is returned on each call.
        return new SplashFlowController();
    }
}
