/*
 * Tracks the lifecycle of the current activity and passes each event on to registered
 * ActivityCallback objects. Callbacks are kept in a SparseArray keyed by getKey, and the
 * constructor registers an AppRateManager. The notify and getSectionHandler methods reach whatever
 * callback is stored under key 2 and act only if it is an AppRateManager. Resume, focus and stop
 * events set a state of 0, 1 or 2, which computeMode returns to the ModeComponent base. A
 * return-home flag lets non-home activities finish themselves, carrying an optional language or
 * article to the home activity.
 */
package app.lifecycle2;

import app.article.params.ArticleParams;
import app.util.AppUtils;
import app.home.SplashFlowController;
import app.lifecycle.ModeComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.AppRateManager;
import com.ixvevel.np.shared.manager.EulaConsentManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

public class ActivityStateManager extends ModeComponent {
    /**
     * Holds the toString of the last activity passed to setCurrentActivity; isCurrentActivity
     * compares against it ignoring case.
     */
    private String activityName;
    /**
     * 0 after a resume, 1 after a focus change, 2 after the current activity stops; computeMode
     * reads it.
     */
    private int state;
    private boolean returningHome;
    private PublicationsManager.PubLang pubLang;
    private ArticleParams articleParams;
    /**
     * Main-thread handler used to defer clearing the return-home data.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SparseArray<ActivityCallback> handlers = new SparseArray<>();

    public ActivityStateManager(Context context) {
        super(context);
        register(new AppRateManager(getContext()));
    }

    public static ActivityStateManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getActivityStateManager();
    }

    private boolean isCurrentActivity(Activity activity) {
        // False until setCurrentActivity has run, so before then no resume or stop event reaches
        // the callbacks.
        return !TextUtils.isEmpty(this.activityName) && this.activityName.equalsIgnoreCase(activity.toString());
    }

    public void register(ActivityCallback activityCallback) {
        if (activityCallback != null) {
            // A second callback with the same key replaces the first, and a null callback is
            // ignored.
            this.handlers.put(activityCallback.getKey(), activityCallback);
        }
    }

    public ActivityCallback getHandler(int index) {
        if (this.handlers == null || this.handlers.size() <= 0) {
            return null;
        }
        // Looks up by key, not by position, and returns null for a key that was never registered.
        return this.handlers.get(index);
    }

    public AppRateManager getSectionHandler() {
        ActivityCallback activityCallback = getHandler(2);
        if (activityCallback == null || !(activityCallback instanceof AppRateManager)) {
            return null;
        }
        return (AppRateManager) activityCallback;
    }

    public void notifyRefresh() {
        ActivityCallback activityCallback = getHandler(2);
        if (activityCallback != null && (activityCallback instanceof AppRateManager)) {
            ((AppRateManager) activityCallback).incrementSessionCount();
        }
    }

    public void notifyPageOpened() {
        ActivityCallback activityCallback = getHandler(2);
        if (activityCallback != null && (activityCallback instanceof AppRateManager)) {
            ((AppRateManager) activityCallback).resetSessionCount();
        }
    }

    public void notifyPageClosed() {
        ActivityCallback activityCallback = getHandler(2);
        if (activityCallback != null && (activityCallback instanceof AppRateManager)) {
            ((AppRateManager) activityCallback).markRateOnShare();
        }
    }

    public void dispatchCreated(Activity activity) {
        // The consent manager is told about every created activity, even when no callbacks are
        // registered.
        EulaConsentManager.getInstance(activity).incrementConsentDialogueScreens(activity);
        if (this.handlers != null && this.handlers.size() > 0) {
            int size = this.handlers.size();
            for (int i = 0; i < size; i++) {
                this.handlers.valueAt(i).onActivityCreated(activity);
            }
        }
    }

    public void dispatchResumed(Activity activity) {
        // Only the current activity's resume reaches the callbacks, but state returns to 0 for any
        // activity.
        if (isCurrentActivity(activity) && this.handlers != null && this.handlers.size() > 0) {
            int size = this.handlers.size();
            for (int i = 0; i < size; i++) {
                this.handlers.valueAt(i).onActivityResumed(activity);
            }
        }
        this.state = 0;
    }

    public void dispatchSession(SplashFlowController initialActivity, Activity currentActivity) {
        if (this.handlers != null && this.handlers.size() > 0) {
            int size = this.handlers.size();
            for (int i = 0; i < size; i++) {
                this.handlers.valueAt(i).onSessionStarted(initialActivity, currentActivity);
            }
        }
        // The application context is stored after all callbacks have run.
        AppUtils.setAppContext(currentActivity.getApplicationContext());
    }

    public void dispatchPaused(Activity activity) {
        if (this.handlers != null && this.handlers.size() > 0) {
            int size = this.handlers.size();
            for (int i = 0; i < size; i++) {
                this.handlers.valueAt(i).onActivityPaused(activity);
            }
        }
    }

    public void dispatchFocus(boolean hasFocus, Activity activity) {
        if (this.handlers != null && this.handlers.size() > 0) {
            int size = this.handlers.size();
            for (int i = 0; i < size; i++) {
                this.handlers.valueAt(i).onWindowFocusChanged(hasFocus, activity);
            }
        }
        // Set to 1 whether focus was gained or lost.
        this.state = 1;
    }

    public void dispatchStopped(Activity activity) {
        // A stop from any other activity is ignored entirely, including the state change.
        if (isCurrentActivity(activity)) {
            if (this.handlers != null && this.handlers.size() > 0) {
                int size = this.handlers.size();
                for (int i = 0; i < size; i++) {
                    this.handlers.valueAt(i).onActivityStopped(activity);
                }
            }
            this.state = 2;
        }
    }

    @Override
    public int getOrder() {
        return 1;
    }

    public void setCurrentActivity(Activity activity) {
        this.activityName = activity.toString();
    }

    public void setReturningHome(boolean returningHome) {
        this.returningHome = returningHome;
    }

    public boolean isReturningHome() {
        return this.returningHome;
    }

    @Override
    public void reset() {
        super.reset();
        this.state = 0;
        this.returningHome = false;
        // Listeners are notified only after the state is back to 0 and the return flag is cleared.
        notifyStateChanged();
    }

    @Override
    protected int computeMode() {
        return this.state;
    }

    public ArticleParams getArticleParams() {
        return this.articleParams;
    }

    public PublicationsManager.PubLang getPubLang() {
        return this.pubLang;
    }

    // Clears the pending return once the home activity has been reached.
    public void resetReturnIfHome(Activity activity) {
        if (isReturningHome() && AppComponentManager.getInstance(activity).getHomeActivityClass().isInstance(activity)) {
            // Posted so that code in the current main-thread message can still read pubLang and
            // articleParams before they are cleared.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    ActivityStateManager.this.setReturningHome(false);
                    ActivityStateManager.this.pubLang = null;
                    ActivityStateManager.this.articleParams = null;
                }
            });
        }
    }

    public void finishIfNotHome(Activity activity) {
        // While the flag is set, any non-home activity passed here is finished, and the home
        // activity is left open.
        if (isReturningHome() && !AppComponentManager.getInstance(activity).getHomeActivityClass().isInstance(activity)) {
            activity.finish();
        }
    }

    public void returnToHomeWithArticle(Activity activity, ArticleParams articleParams) {
        this.articleParams = articleParams;
        // Drops any language set earlier, so only the article is carried home.
        this.pubLang = null;
        returnToHome(activity);
    }

    public void returnToHome(Activity activity) {
        // The flag is set before the check, so the activity passed in is finished unless it is the
        // home activity.
        setReturningHome(true);
        finishIfNotHome(activity);
    }

    public void returnToHomeWithLanguage(Activity activity, PublicationsManager.PubLang pubLang) {
        this.pubLang = pubLang;
        returnToHome(activity);
    }
}
