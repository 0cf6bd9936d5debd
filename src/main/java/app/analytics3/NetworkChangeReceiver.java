/*
 * Creates the mobile and wifi job schedulers once connectivity is known and the EULA condition
 * holds. Registration has two stages: the constructor listens for app-state events, and onStart
 * marks the component ready and, five seconds later on the main thread, runs a first connectivity
 * check before subscribing to VolleyCacheManager changes. Each scheduler is created only while its
 * field is null, and a launch that is not the first clears both fields so the next connectivity
 * change builds new ones.
 */
package app.analytics3;

import app.feed.MobileJobScheduler;
import app.feed.WifiJobScheduler;
import app.lifecycle.BaseComponent;
import app.logging2.RemoteLogger;
import app.resources2.BoolRes;
import app.volley.VolleyCacheManager;

import android.content.Context;
import android.text.format.DateUtils;

import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import news.app.SharedCacheHolder;

public class NetworkChangeReceiver extends BaseComponent implements VolleyCacheManager.CacheListener, ActivityTracker.AppStateListener {
    private MobileJobScheduler primaryMonitor;
    private WifiJobScheduler secondaryMonitor;

    public NetworkChangeReceiver(Context applicationContext) {
        super(applicationContext);
        ((SharedApplication) AppComponentManager.getInstance(applicationContext)).getActivityTracker().addListener(this);
    }

    @Override
    public void onStart() {
        markAsReady();

        // The check runs before addListener so the current state is handled even if no change
        // event ever follows.
        getAppComponent().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                onConnectivityChanged(VolleyCacheManager.getInstance().isEnabled());
                VolleyCacheManager.getInstance().addListener(NetworkChangeReceiver.this);
            }
        }, DateUtils.SECOND_IN_MILLIS * 5);
    }

    public void clearMonitors() {
        primaryMonitor = null;
        secondaryMonitor = null;
    }

    @Override
    public void onConnectivityChanged(boolean available) {
        RemoteLogger.error("NetworkChangeReceiver","NetworkChangeReceiver " + available);
        // With no stored eulaAccepted value the default is the inverse of the eulaRequired
        // resource, so builds without a required EULA proceed; until accepted, no scheduler is
        // created.
        if (!SharedCacheHolder.createTracker(context)
                .getBoolean("eulaAccepted", !context.getResources().getBoolean(BoolRes.eulaRequired))
                ) return;
        // An exception building the first scheduler skips the second for this event; both are
        // retried on the next connectivity change because their fields stay null.
        try {
            if (primaryMonitor == null) {
                primaryMonitor = new MobileJobScheduler(context, available);
            }
            if (secondaryMonitor == null) {
                secondaryMonitor = new WifiJobScheduler(context, available);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAppStateChanged(final boolean launched) {

    }

    @Override
    public void onAppLaunched(boolean firstLaunch) {
        if (!firstLaunch) {
            clearMonitors();
        }
    }
}
