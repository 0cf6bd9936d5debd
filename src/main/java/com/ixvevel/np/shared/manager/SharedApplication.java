/*
 * Central registry for the app's long-lived components. init builds and registers the ones needed
 * at launch, in a fixed order. Every other getter creates its manager on the first call under the
 * object's lock and stores it in a field. Most also pass it through register so it joins the
 * foreground lifecycle; AppPromptManager, AnalyticsBridge and SessionTracker are only created. The
 * lock is reentrant, so a component that calls a getter while it is being registered does not
 * deadlock. It only finds itself, though, if the field was set before register, as
 * getAdTrackingManager does.
 */
package com.ixvevel.np.shared.manager;

import app.analytics3.SlikeComponentManager;

import android.content.Context;

import analytics.SessionTracker;
import analytics.TopDotAnimationState;

import app.ads.AdEventLogger;
import app.ads3.FullScreenAdsHelper;
import analytics.firebase.FirebaseAnalyticsManager;
import app.analytics3.AnalyticsManager;
import app.analytics3.DataSharingCache;
import app.analytics3.HttpCache;
import app.analytics3.MappDialogRepository;
import app.analytics3.NetworkChangeReceiver;
import app.analytics3.PersonaSsoManager;
import app.analytics3.PublicCache;
import app.analytics3.SyncStateCache;
import app.attribution.AnalyticsBridge;
import app.attribution.CrashReporter;
import app.attribution.PushNotificationSetup;
import app.election.widget.ElectionWidgetPresenter;
import app.feed.ApplaudManager;
import app.feed.CtnPersonalisedAbManager;
import app.fonts.FontManager;
import app.garvomex.NacsFeedManager;
import app.lifecycle.AppComponent;
import app.lifecycle.BaseComponent;
import app.lifecycle.DebouncedComponent;
import app.lifecycle.NetworkComponent;
import app.lifecycle2.ActivityStateManager;
import app.notification4.NotificationEnabledManager;
import app.notification4.NotificationPermissionPopupManager;
import app.promo.AppPromptManager;
import app.push.notifications.SeldeLixManager;
import app.sms.SsoManager;
import app.tracking.SingularManager;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.core.component.BeltaTia;
import com.ixvevel.np.shared.epaper.EpaperUtils;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdManger;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdsValidityManager;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;

import lang.campaign.LocationLanguageDetector;
import news.app.SharedCacheHolder;

/**
 * The app's component manager: a hub whose getters hand out the app's managers. The thread pool,
 * the network queues, the preference store, the activity state, the feed manager, the push SDK,
 * the network watcher, the region's language finder, the ads manager and the election widget
 * are made, and the e-paper's daily jobs scheduled, when the application starts; every other
 * manager on first use, and each component starts with the app's foreground.
 */
public class SharedApplication extends AppComponentManager {

    /**
     * Set in init and handed out by getAnalyticsComponent. It is null if asked for before init has
     * run.
     */
    private AppComponent analyticsComponent;
    /**
     * Returned by getSettings, which types this HttpCache as a NetworkComponent.
     */
    private HttpCache settings;
    /**
     * Made once in init; createStoreComponent returns this same instance on every call.
     */
    private SharedCacheHolder storeComponent;
    private ActivityStateManager activityStateManager;
    /**
     * This and the fields below stay null until their getter is first called.
     */
    private DebouncedComponent helperComponent;
    private CrashReporter analyticsFactory;
    private SingularManager primaryExtras;
    private SsoManager ssoManager;
    private OutsideAdManager feedManager;
    private NavigationManager appConfigManager;
    private AppPromptManager appPromptManager;
    private TextToSpeechDataManager textToSpeechDataManager;
    private PushNotificationSetup adTrackingManager;
    private NotificationPermissionPopupManager notificationPermissionPopupManager;
    private NotificationEnabledManager notificationEnabledManager;
    private MappDialogRepository mediaManager;
    private SyncStateCache consentManager;
    private AnalyticsManager crashReporter;
    private AnalyticsBridge trackingManager;
    private FirebaseAnalyticsManager firebaseComponent;
    private FullScreenAdsHelper rewardManager;
    private SeldeLixManager seldeLixComponentManager;
    private FontManager settingsManager;
    private ElectionWidgetPresenter cacheManager;
    private ApplaudManager analyticsManager;
    private CtnPersonalisedAbManager userManager;
    private NacsFeedManager nacsFeedManager;
    private InterstitialManager interstitialManager;
    private AdEventLogger adEventLogger;
    private FullScreenAdsValidityManager fullScreenAdsValidityManager;
    private FullScreenAdManger fullScreenAdManager;
    private WhatsAppShareManager sessionManager2;
    private ShortcutPromptManager shortcutPromptManager;
    private VideoAdPrefetchManager networkManager;
    private ManagersHub managersHub;
    private PullToRefreshManager pullToRefreshManager;
    private EulaConsentManager eulaConsentManager;
    private ColombiaAdsManager colombiaAdsManager;
    private DataSharingCache videoPlayerManager;
    private PublicCache rateManager;
    private SessionTracker sessionTracker;
    /**
     * Made with the object and never registered, so its getter needs no lock.
     */
    private final TopDotAnimationState topDotAnimationState = new TopDotAnimationState();

    @Override
    protected void init(Context context) {
        // Runs the base setup before anything in this class registers.
        super.init(context);
        // Components find the app component through this manager while they start, so it is set first.
        analyticsComponent = new AppComponent(context);
        // Registered right after it is stored, ahead of every other component.
        register(analyticsComponent);
        // register's result is stored, so each field holds the same component that was registered.
        settings = register(new HttpCache(context));
        storeComponent = register(new SharedCacheHolder(context));
        // Must be set here: getActivityStateManager only reads the field and has no lazy fallback.
        activityStateManager = register(new ActivityStateManager(context));
        // The design library's views read their fonts from the component that the font manager
        // hands it when prepared, so it is prepared before any screen inflates.
        getSettingsManager().prepare();
        // Starts the player SDK, whose players wait for its initialised status.
        register(new SlikeComponentManager(context));
        // The feed manager that the home waits for outside the EU hears the app's launch.
        getNacsFeedManager();
        // The ads manager, which starts the ad requests queued to it once it hears the app's launch.
        getColombiaAdsManager();
        // The election widget, which loads its feed when it hears the app's launch.
        getCacheManager();
        // Starts the push SDK (its gateway initialises it), which a notification tap in a fresh
        // process reports through before any screen brings the app to the foreground.
        getSeldeLixComponentManager().prepare();
        // Once the network is seen, schedules the app update and Wi-Fi workers.
        register(new NetworkChangeReceiver(context));
        // Before a language is chosen, finds the region's language for the language picker.
        register(new LocationLanguageDetector(context));
        // The subscribed e-papers are downloaded, and past days deleted, once a day.
        EpaperUtils.scheduleAutoJobs(context);
    }

    @Override
    public Class getHomeActivityClass() {
        // Looked up on each call from the context's ComponentHolder; nothing is kept here.
        return ComponentHolder.fromContext(getContext()).getActivityClass();
    }

    @Override
    public AppComponent getAnalyticsComponent() {
        return analyticsComponent;
    }

    @Override
    public NetworkComponent getSettings() {
        return settings;
    }

    @Override
    public SharedCacheHolder createStoreComponent() {
        // Hands out the instance from init; no new holder is made on this call.
        return storeComponent;
    }

    /**
     * Where a component made outside these getters registers itself (as PersonaSsoManager does):
     * the manager itself, which starts it with the app's foreground. Registering twice keeps one
     * lifecycle subscription.
     */
    public SharedApplication getFileUploader() {
        return this;
    }

    @Override
    public <T extends BaseComponent> T register(T component) {
        // Forwards unchanged to the base class.
        return super.register(component);
    }

    public ActivityStateManager getActivityStateManager() {
        // Not synchronized or lazy, because the field is set once in init.
        return activityStateManager;
    }

    @Override
    public synchronized DebouncedComponent getHelperComponent() {
        // The check, the creation and the store all happen under the object's lock, so two threads
        // asking first still get one instance.
        if (helperComponent == null) {
            // An anonymous subclass with no members of its own.
            helperComponent = register(new DebouncedComponent(getContext()) {
            });
        }
        return helperComponent;
    }

    @Override
    public synchronized CrashReporter getAnalyticsFactory() {
        if (analyticsFactory == null) {
            // Each lazy getter below follows the same pattern: create on the first call, register,
            // store, then return the stored instance.
            analyticsFactory = register(new CrashReporter(getContext()));
        }
        return analyticsFactory;
    }

    @Override
    public synchronized SingularManager createPrimaryExtras() {
        if (primaryExtras == null) {
            primaryExtras = register(new SingularManager(getContext()));
        }
        return primaryExtras;
    }

    @Override
    public BeltaTia getBeltaTia() {
        // Not kept in a field; each call goes to SharedBeltaTia.getInstance.
        return SharedBeltaTia.getInstance(getContext());
    }

    public synchronized SsoManager getSsoManager() {
        if (ssoManager == null) {
            // Made as a PersonaSsoManager but stored and returned as the SsoManager type.
            ssoManager = register(new PersonaSsoManager(getContext()));
        }
        return ssoManager;
    }

    public boolean isLoggedIn() {
        // Creates and registers the SSO manager if nothing has asked for it yet.
        return getSsoManager().isLoggedIn();
    }

    /** The assistant's switch, stored as the push tags read it. */
    public boolean isHaptikEnabled() {
        // Read fresh on each call from the tracker store, and false when the key is absent.
        return SharedCacheHolder.createTracker(getContext()).getBoolean("is_haptik_enabled", false);
    }

    public synchronized OutsideAdManager getFeedManager() {
        if (feedManager == null) {
            feedManager = register(new OutsideAdManager(getContext()));
        }
        return feedManager;
    }

    public synchronized NavigationManager getAppConfigManager() {
        if (appConfigManager == null) {
            appConfigManager = register(new NavigationManager(getContext()));
        }
        return appConfigManager;
    }

    public synchronized AppPromptManager getAppPromptManager() {
        if (appPromptManager == null) {
            // Not passed to register, so it is not started with the app's foreground like the
            // registered managers.
            appPromptManager = new AppPromptManager(getContext());
        }
        return appPromptManager;
    }

    public synchronized TextToSpeechDataManager getTextToSpeechDataManager() {
        if (textToSpeechDataManager == null) {
            textToSpeechDataManager = register(new TextToSpeechDataManager(getContext()));
        }
        return textToSpeechDataManager;
    }

    public synchronized PushNotificationSetup getAdTrackingManager() {
        if (adTrackingManager == null) {
            // Kept before it starts: its start syncs the tags, which asks this getter again.
            adTrackingManager = new PushNotificationSetup(getContext());
            // The lock is reentrant, so the nested call made during register on the same thread
            // passes straight in and finds the field already set.
            register(adTrackingManager);
        }
        return adTrackingManager;
    }

    public synchronized NotificationPermissionPopupManager getNotificationPermissionPopupManager() {
        if (notificationPermissionPopupManager == null) {
            notificationPermissionPopupManager = register(new NotificationPermissionPopupManager(getContext()));
        }
        return notificationPermissionPopupManager;
    }

    public synchronized NotificationEnabledManager getNotificationEnabledManager() {
        if (notificationEnabledManager == null) {
            notificationEnabledManager = register(new NotificationEnabledManager(getContext()));
        }
        return notificationEnabledManager;
    }

    public synchronized MappDialogRepository getMediaManager() {
        if (mediaManager == null) {
            mediaManager = register(new MappDialogRepository(getContext()));
        }
        return mediaManager;
    }

    public synchronized SyncStateCache getConsentManager() {
        if (consentManager == null) {
            consentManager = register(new SyncStateCache(getContext()));
        }
        return consentManager;
    }

    public synchronized AnalyticsManager getCrashReporter() {
        if (crashReporter == null) {
            crashReporter = register(new AnalyticsManager(getContext()));
        }
        return crashReporter;
    }

    public synchronized FirebaseAnalyticsManager getFirebaseComponent() {
        if (firebaseComponent == null) {
            firebaseComponent = register(new FirebaseAnalyticsManager(getContext()));
        }
        return firebaseComponent;
    }

    public synchronized AnalyticsBridge getTrackingManager() {
        if (trackingManager == null) {
            // Created only, not registered.
            trackingManager = new AnalyticsBridge(getContext());
        }
        return trackingManager;
    }

    public synchronized FullScreenAdsHelper getRewardManager() {
        if (rewardManager == null) {
            rewardManager = register(new FullScreenAdsHelper(getContext()));
        }
        return rewardManager;
    }

    public synchronized SeldeLixManager getSeldeLixComponentManager() {
        if (seldeLixComponentManager == null) {
            // First made during init, which also prepares it at once.
            seldeLixComponentManager = register(new SeldeLixManager(getContext()));
        }
        return seldeLixComponentManager;
    }

    public synchronized FontManager getSettingsManager() {
        if (settingsManager == null) {
            // init prepares this instance before any screen, so the first call normally comes from
            // there.
            settingsManager = register(new FontManager(getContext()));
        }
        return settingsManager;
    }

    public synchronized ElectionWidgetPresenter getCacheManager() {
        if (cacheManager == null) {
            // init calls this getter, so the widget exists from launch and later calls return that
            // instance.
            cacheManager = register(new ElectionWidgetPresenter(getContext()));
        }
        return cacheManager;
    }

    public synchronized ApplaudManager getAnalyticsManager() {
        if (analyticsManager == null) {
            analyticsManager = register(new ApplaudManager(getContext()));
        }
        return analyticsManager;
    }

    public synchronized CtnPersonalisedAbManager getUserManager() {
        if (userManager == null) {
            userManager = register(new CtnPersonalisedAbManager(getContext()));
        }
        return userManager;
    }

    public synchronized NacsFeedManager getNacsFeedManager() {
        if (nacsFeedManager == null) {
            // Also first made during init, so the feed manager is registered before the app's
            // launch is heard.
            nacsFeedManager = register(new NacsFeedManager(getContext()));
        }
        return nacsFeedManager;
    }

    public synchronized InterstitialManager getInterstitialManager() {
        if (interstitialManager == null) {
            interstitialManager = register(new InterstitialManager(getContext()));
        }
        return interstitialManager;
    }

    public synchronized AdEventLogger getAdEventLogger() {
        if (adEventLogger == null) {
            adEventLogger = register(new AdEventLogger(getContext()));
        }
        return adEventLogger;
    }

    public synchronized FullScreenAdsValidityManager getFullScreenAdsValidityManager() {
        if (fullScreenAdsValidityManager == null) {
            fullScreenAdsValidityManager = register(new FullScreenAdsValidityManager(getContext()));
        }
        return fullScreenAdsValidityManager;
    }

    public synchronized FullScreenAdManger getFullScreenAdManager() {
        if (fullScreenAdManager == null) {
            fullScreenAdManager = register(new FullScreenAdManger(getContext()));
        }
        return fullScreenAdManager;
    }

    public synchronized WhatsAppShareManager getWhatsAppShareManager() {
        if (sessionManager2 == null) {
            sessionManager2 = register(new WhatsAppShareManager(getContext()));
        }
        return sessionManager2;
    }

    public synchronized ShortcutPromptManager getShortcutPromptManager() {
        if (shortcutPromptManager == null) {
            shortcutPromptManager = register(new ShortcutPromptManager(getContext()));
        }
        return shortcutPromptManager;
    }

    public synchronized VideoAdPrefetchManager getNetworkManager() {
        if (networkManager == null) {
            networkManager = register(new VideoAdPrefetchManager(getContext()));
        }
        return networkManager;
    }

    public synchronized ManagersHub getManagersHub() {
        if (managersHub == null) {
            // Registered like the other lazy managers, so it starts with the app's foreground once
            // created.
            managersHub = register(new ManagersHub(getContext()));
        }
        return managersHub;
    }

    public synchronized PullToRefreshManager getPullToRefreshManager() {
        if (pullToRefreshManager == null) {
            pullToRefreshManager = register(new PullToRefreshManager(getContext()));
        }
        return pullToRefreshManager;
    }

    public synchronized EulaConsentManager getEulaConsentManager() {
        if (eulaConsentManager == null) {
            eulaConsentManager = register(new EulaConsentManager(getContext()));
        }
        return eulaConsentManager;
    }

    public synchronized ColombiaAdsManager getColombiaAdsManager() {
        if (colombiaAdsManager == null) {
            // First made during init, together with the feed manager and the election widget.
            colombiaAdsManager = register(new ColombiaAdsManager(getContext()));
        }
        return colombiaAdsManager;
    }

    public synchronized DataSharingCache getVideoPlayerManager() {
        if (videoPlayerManager == null) {
            videoPlayerManager = register(new DataSharingCache(getContext()));
        }
        return videoPlayerManager;
    }

    public synchronized PublicCache getRateManager() {
        if (rateManager == null) {
            rateManager = register(new PublicCache(getContext()));
        }
        return rateManager;
    }

    public synchronized SessionTracker getSessionTracker() {
        if (sessionTracker == null) {
            // Created only, not registered, unlike most getters here.
            sessionTracker = new SessionTracker(getContext());
        }
        return sessionTracker;
    }

    public TopDotAnimationState getTopDotAnimationState() {
        // Returns the instance made with the object; no lock is needed because the field is final.
        return topDotAnimationState;
    }
}
