/*
 * Application-level holder that creates and exposes shared managers. init first starts a
 * background thread that warms several caches and creates the settings cache. It then builds the
 * analytics, config, notification-click, deep-link and two splash managers on the calling thread,
 * and registers both splash managers for activity state events. Subclasses can swap any manager
 * through the protected factory methods.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;

import com.ixvevel.np.core.application.ComponentHolder;

import app.lifecycle2.ActivityStateManager;
import app.analytics3.BottomPromptStore;
import app.analytics3.MediaSettings;
import app.analytics3.OffensiveContentCache;
import app.analytics3.PhotoCache;
import app.analytics3.ReadNewsCache;
import app.analytics3.VoteCache;
import app.fragment.FragmentFactory;
import app.home.LaunchActivity;
import app.lifecycle.NetworkComponent;
import app.volley.VolleyQueueProvider;

public class ManagerApplication extends ComponentHolder {


    private AdsSplashManager sessionManager;
    private FeedLoader appConfigManager;
    /**
     * Volatile because the warm-up thread assigns it; getSettingsManager can return null until
     * that thread has run.
     */
    private volatile PhotoCache settingsManager;
    private SectionManager deepLinkManager;
    private SecondSplashManager adCacheManager;
    /**
     * Set by init; startAnalytics calls clearOverrides on it, so init must run first.
     */
    private MediaSettings analytics;
    private SharedDeepLinkNotificationClickManager notificationClickManager;



    @Override
    protected app.recycler.FragmentFactory createStore() {
        return new FragmentFactory();
    }

    @Override
    protected VolleyQueueProvider createAnalyticsTracker(Context c) {
        return NetworkComponent.networkFactoryFor(c);
    }

    /**
     * Overrides are cleared before the base class starts analytics.
     */
    @Override
    public void startAnalytics() {
        analytics.clearOverrides();
        super.startAnalytics();
    }

    private MediaSettings createAnalytics(Context c) {
        return new MediaSettings(c);
    }

    @Override
    public Class getActivityClass() {
        return LaunchActivity.class;
    }

    /**
     * Locking on the application object means any code that synchronizes on the same object waits
     * until the warm-up finishes.
     */
    private void initInBackground(final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (ManagerApplication.this) {
                    ReadNewsCache.getInstance(context);
                    VoteCache.getInstance(context);
                    OffensiveContentCache.getInstance(context);
                    settingsManager = createSettingsManager(context);
                    BottomPromptStore.getInstance(context);
                }
            }
        }).start();


    }

    @Override
    protected void init(Context c) {
        super.init(c);

        // Started first so cache loading overlaps with the manager setup below; nothing here waits
        // for it.
        initInBackground(c);

        analytics = createAnalytics(c);
        appConfigManager = createAppConfigManager();


        notificationClickManager = createNotificationClickManager();
        deepLinkManager = createDeepLinkManager(c);

        sessionManager = createSessionManager(c);
        adCacheManager = createAdCacheManager(c);

        // Both splash managers are created just above, so they exist when they are registered.
        ActivityStateManager.getInstance(c).register(sessionManager);
        ActivityStateManager.getInstance(c).register(adCacheManager);

    }


    @Override
    protected void onInitialized(Context c) {
        super.onInitialized(c);


    }

    /**
     * Factory hooks called once from init, except createSettingsManager, which runs on the warm-up
     * thread.
     */
    protected AdsSplashManager createSessionManager(Context c) {
        return new AdsSplashManager(c.getApplicationContext());
    }

    protected FeedLoader createAppConfigManager() {
        return new FeedLoader();
    }


    protected PhotoCache createSettingsManager(Context c) {
        return PhotoCache.getInstance(c);
    }


    protected SecondSplashManager createAdCacheManager(Context c) {
        return new SecondSplashManager(c.getApplicationContext());
    }

    protected SectionManager createDeepLinkManager(Context c){
        return new SectionManager(c);
    }

    protected  SharedDeepLinkNotificationClickManager createNotificationClickManager(){
        return new  SharedDeepLinkNotificationClickManager();
    }




    public AdsSplashManager getSessionManager() {
        return sessionManager;
    }


    public MediaSettings getAnalytics() {
        return analytics;
    }

    public SharedDeepLinkNotificationClickManager getNotificationClickManager() {
        return notificationClickManager;
    }

    public FeedLoader getAppConfigManager() {
        return appConfigManager;
    }


    public PhotoCache getSettingsManager() {
        return settingsManager;
    }

    public SecondSplashManager getAdCacheManager() {
        return adCacheManager;
    }
    public SectionManager getDeepLinkManager() {
        return deepLinkManager;
    }
}
