/*
 * Decides whether ads run, and holds back work until they do. The constructor registers for
 * app-state callbacks. On each launch the state is reset and the publication is requested. When
 * its feed arrives, the per-format flags are read from the publication config and an optional A/B
 * setting is applied through the personalised A/B manager. The ads-free check then runs and ends
 * in applyPendingState, which turns the component on or off and calls the subclass's initAds. The
 * subclass calls startAds, which sets the started flag and releases tasks that runWhenReady queued
 * before then. After a publication error the manager waits on the volley cache until
 * onConnectivityChanged(true) requests the publication again.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.ABTestModel;
import com.ixvevel.np.data.model.master.PUBCONFIG;

import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import app.lifecycle.AppComponent;
import app.lifecycle.CrashReporter;
import app.lifecycle.DebouncedComponent;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.StringIds;
import news.app.SharedCacheHolder;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.volley.VolleyCacheManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseAdsManager extends DebouncedComponent implements ActivityTracker.AppStateListener, PublicationsManager.PublicationListener, VolleyCacheManager.CacheListener {
    /**
     * Read from the config's manual-impression flag on each feed; the subclass passes it to each
     * ad loader it builds.
     */
    protected boolean showAds;
    /**
     * Boxed flags: a subclass seeds them from resources, and each feed overwrites all three with
     * the publication config's values.
     */
    protected Boolean bannerAdsEnabled;
    protected Boolean interstitialAdsEnabled;
    protected Boolean nativeAdsEnabled;
    /**
     * Set by the subclass so its SDK init starts at most once per instance; resetState does not
     * clear it.
     */
    protected boolean colombiaInitStarted;
    private String deviceId;
    private final String appName;
    private final String defaultAbValue;
    private final String deviceBrand;
    private final String deviceModel;
    protected boolean videoAdsEnabled;
    /**
     * True once startAds has run; until then runWhenReady queues tasks. It is cleared on each app
     * launch.
     */
    private boolean ready3;
    /**
     * Tasks waiting for startAds; a flush replaces this list rather than clearing it in place.
     */
    private List<DeferredTask> pendingTasks;
    /**
     * Set when the ads-free check has answered; applyPendingState enables ads only after this.
     */
    private boolean configLoaded;
    /**
     * True when the user is ads-free; it makes applyPendingState disable the component.
     */
    private boolean adsFlagsPending;

    /**
     * Uses the application context so the manager is not tied to an activity. The device id starts
     * as the acquisition source and can be replaced through setDeviceId.
     */
    public BaseAdsManager(Context context) {
        super(context.getApplicationContext());
        deviceId = AppUtils.getAcquisitionSource(context);
        appName = context.getString(StringIds.app_name);
        defaultAbValue = computeDefaultAbValue(appName);
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        pendingTasks = new ArrayList<>();

        // Registering here means onAppLaunched drives every later load cycle.
        final AppComponentManager cm = AppComponentManager.getInstance(getContext());
        cm.getActivityTracker().addListener(this);
    }

    private String computeDefaultAbValue(String appName) {
        String abValue = "";
        return abValue;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public int getOrder() {
        return 2;
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry data, TranslationsCache feedLang) {

    }

    public boolean isShowAds() {
        return showAds;
    }

    public boolean areAdsStarted() {
        return ready3;
    }

    /**
     * Null or empty ids are ignored, so the earlier value is kept.
     */
    public void setDeviceId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        this.deviceId = id;
    }

    public boolean isVideoAdsEnabled() {
        return videoAdsEnabled;
    }

    /**
     * Called by the subclass from initAds. The flag is set before the flush is posted, so any task
     * added from now on is posted directly instead of waiting in the queue.
     */
    protected void startAds() {
        ready3 = true;
        runOnMain(this::flushPendingTasks);
    }

    @Override
    public void onConfigLoaded(String path, TranslationsCache jsonCache) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Every feed overwrites the flags, so the latest feed wins. With an A/B model the reload waits
     * for the personalised A/B manager; without one it reloads at once.
     */
    @Override
    public void onFeedAvailable(String path, MasterFeedCacheEntry data) {
        //load ad flags and setEnabled
        final PUBCONFIG pc = data.getFeed().getPubConfig();
        bannerAdsEnabled = pc.getAdDfpBannerEnabled();
        interstitialAdsEnabled = pc.getAdDfpNativeEnabled();
        nativeAdsEnabled = pc.getAdDfpCustomEnabled();
        videoAdsEnabled = pc.isLargeAtfEnabled();
        showAds = pc.isAdManualImpressionEnabled();
        final ABTestModel abTestModel = pc.getAbTestModel(AppUtils.getBuildType(context));
        if (abTestModel != null) {
            CtnPersonalisedAbManager pm = CtnPersonalisedAbManager.getInstance(getContext());
            pm.runWhenReady(() -> applyAbTest(abTestModel));
        } else {
            reloadAds();
        }
    }

    private void applyAbTest(ABTestModel abTestModel) {
        applyAbSetting(getContext(), abTestModel.getShowAdsValue());

        reloadAds();
    }

    /**
     * Null tasks are dropped. Once ads are started the task is posted to the main thread wrapped
     * in runSafely; before that it waits in pendingTasks until startAds. An exception while
     * posting is logged and reported rather than thrown.
     */
    public final void runWhenReady(DeferredTask task) {
        if (task == null) return;
        if (areAdsStarted()) {
            try {
                getAppComponent().runOnMainThread(() -> runSafely(task));
            } catch (Exception e) {
                RemoteLogger.printException(e);
                CrashReporter.logException(context, e);
            }
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Exceptions from a task are logged and reported, so one failing task does not stop the
     * others.
     */
    private void runSafely(DeferredTask task) {
        try {
            task.run();
        } catch (Exception e) {
            RemoteLogger.printException(e);
            CrashReporter.logException(context, e);
        }
    }

    /**
     * Reached on the main thread through startAds. Each queued task is posted as its own
     * main-thread message, and the old list is cleared only after all are posted.
     */
    private void flushPendingTasks() {
        if (pendingTasks.isEmpty()) {
            return;
        }

        final AppComponent appComponent = getAppComponent();

        final List<DeferredTask> queue = pendingTasks;

        //swap in a fresh list so tasks queued while flushing are kept
        pendingTasks = new LinkedList<>();
        for (DeferredTask t : queue) {
            appComponent.postToMain(() -> runSafely(t));
        }
        queue.clear();
    }

    @Override
    public void onConnectivityChanged(boolean fg) {
        // Coming back online stops waiting on the volley cache and requests the publication
        // again.
        if (fg) {
            VolleyCacheManager.getInstance().removeListener(this);
            ManagersHub.getInstance(getContext()).loadPublication(PublicationsManager.PubLang.fromPreferences(getContext()), this);
        }
    }

    @Override
    public void onAppStateChanged(boolean running) {
    }

    @Override
    public void onAppLaunched(boolean firstLaunch) {
        // Clearing the flags first means runWhenReady queues again and applyPendingState waits for
        // a fresh ads-free answer from this load.
        resetState();
        ManagersHub.getInstance(getContext()).loadPublication(PublicationsManager.PubLang.fromPreferences(getContext()), this);
    }

    private void resetState() {
        ready3 = false;
        adsFlagsPending = false;
        configLoaded = false;
    }

    /**
     * Waits for the ads-free manager to be ready before deciding; reloadAds is its only caller.
     */
    private void loadPubConfig() {
        final AdsFreeManager adsFreeManager = AdsFreeManager.getInstance(getContext());
        adsFreeManager.runWhenReady(() -> onPubConfigLoaded(adsFreeManager));
    }

    /**
     * Both branches end in applyPendingState; the ads-free branch first marks the flags pending,
     * so that call disables the component.
     */
    private void onPubConfigLoaded(AdsFreeManager adsFreeManager) {
        configLoaded = true;
        if (adsFreeManager.isAdsFree()) {
            //disable all ads
            adsFlagsPending = true;
            applyPendingState();
        } else {
            applyPendingState();
        }
    }

    /**
     * Applies the A/B value kept under key_show_ads_new_users_ab. A value other than "ab", or a
     * legacy user with nothing stored yet, takes the literal: "false" disables, while "true" or
     * anything else enables, and the choice is stored. For "ab" the stored choice is reused if
     * present; otherwise, once the app has launched, the personalised manager's readiness is
     * stored and applied. Before launch, adsSettingsListener retries when the launch happens.
     */
    private void applyAbSetting(Context context, String ab) {
        final PreferenceStore2 preferences = SharedCacheHolder.createTracker(getContext());

        if ((AppUtils.isLegacyUser(context) && !preferences.contains("key_show_ads_new_users_ab")) || !"ab".equalsIgnoreCase(ab)) {
            if (("true").equalsIgnoreCase(ab)) {
                preferences.putBoolean("key_show_ads_new_users_ab", true);
                setEnabled(true);
            } else if (("false").equalsIgnoreCase(ab)) {
                preferences.putBoolean("key_show_ads_new_users_ab", false);
                setEnabled(false);
            } else {
                preferences.putBoolean("key_show_ads_new_users_ab", true);
                setEnabled(true);
            }
        } else if (AppComponentManager.getInstance(this.context).getActivityTracker().isLaunched()) {
            //compute only if never computed.
            if (context != null && !preferences.contains("key_show_ads_new_users_ab")) {
                final CtnPersonalisedAbManager personalisedAbManager = CtnPersonalisedAbManager.getInstance(context);
                boolean availabilityResult = personalisedAbManager.isReady3();
                preferences.putBoolean("key_show_ads_new_users_ab", availabilityResult);
                setEnabled(availabilityResult);
            } else {
                setEnabled(preferences.getBoolean("key_show_ads_new_users_ab", true));
            }
        } else {
            AppComponentManager.getInstance(this.context).getActivityTracker().addListener(adsSettingsListener);
        }
    }

    /**
     * One-shot listener: it removes itself on the first launch and replays the "ab" case so the
     * stored choice is computed then.
     */
    private final ActivityTracker.AppStateListener adsSettingsListener = new ActivityTracker.AppStateListener() {
        @Override
        public void onAppStateChanged(boolean foreground) {

        }

        @Override
        public void onAppLaunched(boolean firstLaunch) {
            if (BaseAdsManager.this.context != null) {
                AppComponentManager.getInstance(BaseAdsManager.this.context).getActivityTracker().removeListener(this);
                applyAbSetting(BaseAdsManager.this.context, "ab");
            }
        }
    };

    /**
     * The ads-free case wins over configLoaded, and in both paths initAds runs after setEnabled.
     * With neither flag set, nothing happens.
     */
    private void applyPendingState() {
        if (adsFlagsPending) {
            setEnabled(false);
            initAds();
            return;
        }

        if (configLoaded) {
            setEnabled(true);
            initAds();
        }
    }

    private void reloadAds() {
        loadPubConfig();
    }

    /**
     * Subclasses start their SDK here and call startAds so that queued tasks run.
     */
    protected abstract void initAds();

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getBannerAdsEnabled() {
        return bannerAdsEnabled;
    }

    public Boolean getInterstitialAdsEnabled() {
        return interstitialAdsEnabled;
    }

    public Boolean getNativeAdsEnabled() {
        return nativeAdsEnabled;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDefaultAbValue() {
        return defaultAbValue;
    }

    /**
     * After an error, the manager listens to the volley cache. onConnectivityChanged removes that
     * listener and retries the load.
     */
    @Override
    public void onPublicationError(String path, VolleyError error) {
        //retry once the volley cache reports back
        VolleyCacheManager.getInstance().addListener(this);
    }

    /**
     * Work queued by runWhenReady; exceptions it throws are caught by runSafely.
     */
    public interface DeferredTask {

        void run();
    }
}
