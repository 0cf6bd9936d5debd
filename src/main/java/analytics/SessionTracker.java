/*
 * Tracks app sessions by registering with the shared activity tracker when it is constructed. When
 * the tracker reports an app launch, the active flag is cleared and, if the tracker says the app
 * was launched, the home step and session counters run. The home step clears the two one-shot
 * flags that callers set, then sends the signed-in user's data to analytics. Any app state change
 * sets the active flag to true, whatever the foreground argument is.
 */
package analytics;

import android.content.Context;

import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.sms.SsoManager;

import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

public class SessionTracker implements ActivityTracker.AppStateListener {
    /**
     * The application context is kept rather than the given one, so this long-lived listener holds
     * no activity; every pref and analytics call uses it.
     */
    private final Context appContext;
    private boolean active = false;
    /**
     * One-shot flags set through the setters; openHome reads and resets them on the next launch.
     */
    private boolean launchedFromWeb = false, refreshPending = false;

    public SessionTracker(Context context) {
        appContext = context.getApplicationContext();
        // The cast requires the component from AppComponentManager to be a SharedApplication, or a
        // ClassCastException is thrown.
        SharedApplication app = (SharedApplication)AppComponentManager.getInstance(context);
        app.getActivityTracker().addListener(this);
    }

    private void openHome(String source) {
        if (launchedFromWeb) {
            // label is built but not used
            new StringBuilder().append(source).append(" - launch from web url");
            launchedFromWeb = false;
        }
        if (refreshPending) {
            refreshPending = false;

        }

        DmpAnalytics.sendUserDataAsync(appContext, SsoManager.getInstance(appContext).loadUser(), false);

    }




    private void restoreSession() {
        ActivityTracker tracker = AppComponentManager.getInstance(appContext).getActivityTracker();
        // Home setup and counter updates happen only when the tracker reports a launch; otherwise
        // this launch callback does nothing more.
        if (tracker.isLaunched()) {
            openHome(tracker.getLaunchState());
            clearRemovedFlags();
        }
    }

    private void clearRemovedFlags() {
        AppUtils.updateNotificationCheckCount(appContext);

        // Each counter goes up by one per session only while its matching removed flag is true.
        if(AppUtils.getBooleanPref(appContext,"carousel_removed")){
            AppUtils.incrementPref(appContext,"app_sessions_count");
        }
        if(AppUtils.getBooleanPref(appContext,"city_news_removed")){
            AppUtils.incrementPref(appContext,"app_sessions_count_city");
        }
        if(AppUtils.getBooleanPref(appContext,"tp_banner_removed")){
            AppUtils.incrementPref(appContext,"tp_banner_session_count");
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void setLaunchedFromWeb(boolean launchedFromWeb) {
        this.launchedFromWeb = launchedFromWeb;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        active = true;

    }

    @Override
    public void onAppLaunched(boolean dataSavedMode) {
        // The active flag is cleared before the session is restored, so it stays false until the
        // next state change.
        active = false;
        restoreSession();

    }
}
