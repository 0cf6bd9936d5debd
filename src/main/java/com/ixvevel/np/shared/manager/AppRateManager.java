/*
 * Decides when to show an in-app rating prompt, using foreground usage time and a screen-view
 * count, with waits read from the publication config. Activity callbacks supply the context and
 * track usage: a focus change in modes 0 or 2 starts timing and registers for feed updates, and
 * resume and stop fold the elapsed time into the stored total. A loaded feed sets the thresholds
 * and due flags, then posts ratingCheckTask to show the older dialog, either now or once enough
 * usage has built up. The Play Store dialog appears only when showPlayStoreRatingDialog is called
 * from outside, and requestInAppReview starts its review flow. Each prompt keeps a timestamp and a
 * status of 2 in PreferenceStore2, so its wait carries across launches.
 */
package com.ixvevel.np.shared.manager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.PUBCONFIG;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.dialog.RateDialogs;
import news.app.SharedCacheHolder;
import app.lifecycle2.ActivityCallback;
import app.lifecycle2.ActivityStateManager;
import app.logging2.RemoteLogger;
import app.resources2.BoolRes;
import app.prefs.PreferenceStore2;

import java.util.ArrayList;
import java.util.List;

public class AppRateManager extends ActivityCallback implements PublicationsManager.PublicationsListener {

    private static final String TAG = "AppRateManager";

    private static final String KEY_SESSION_COUNT = "key_app_session_count";

    private static final String KEY_RATE_ON_SHARE = "rateOnShare";

    /**
     * Static, so the value from the last loaded feed config applies to every instance;
     * onFeedAvailable overwrites it with the config's minimum screen views.
     */
    public static int minSessionCount = 6;


    private long sessionStartTime;
    private int sessionCount;

    /**
     * True only when the configured day wait since the older dialog was last shown has passed and
     * no recent rating holds it back; cleared once that dialog is shown.
     */
    private boolean rateDialogDue;
    /**
     * Set when ratingCheckTask finds the user not yet eligible, so that each later
     * incrementSessionCount posts the check again.
     */
    private boolean pendingRatingCheck = false;

    /**
     * The Play Store counterpart of rateDialogDue, set by applyPlayStoreConfig and cleared after
     * showPlayStoreRatingDialog shows the dialog.
     */
    private boolean playStoreDialogDue;


    /**
     * Stops a second dialog from opening while one is up; it is cleared only through
     * resetDialogShowing, markRatingDone or requestInAppReview.
     */
    private boolean dialogShowing = false;

    // PlayStore
    private int sessionCountGap = 0;
    /**
     * Screen views needed for the Play Store dialog, minimum use time in milliseconds, and the
     * publication ids whose screens may show it; all are replaced by applyPlayStoreConfig.
     */
    private int playStoreMinSession = 6;
    private long minUsageTime = 0;
    private List<String> allowedPubIds = new ArrayList<>();
    private boolean playStoreRatingEnabled;
    /**
     * Latched true by checkPublicationMatch once any allowed publication id is seen, and reset in
     * onActivityResumed.
     */
    public static boolean sharedPubMatched = false;
    private PreferenceStore2 prefs;
    private Context context;
    private boolean welcomeTutorialPending;
    /**
     * Runs on the main thread; if the user is not yet eligible it leaves pendingRatingCheck set
     * instead of rescheduling itself.
     */
    private Runnable ratingCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (isRatingEligible()) {
                    showOldRatingDialog();
                } else {
                    pendingRatingCheck = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppRateManager(Context mContext) {
        // Stores can also be created later in onActivityCreated or persistUsage; most methods
        // check prefs for null because of this.
        prefs = SharedCacheHolder.createTracker(mContext);

    }


    /**
     * Called on both resume and stop. It adds the time since sessionStartTime to the stored total,
     * clears sessionStartTime and cancels any queued rating check.
     */
    private void persistUsage(Activity activity) {
        if (prefs == null) {
            prefs = SharedCacheHolder.createTracker(activity);
        }

        if (prefs != null) {
            int totalUsageTime = getTotalUsageTime(prefs);
            prefs.putInt("totalUsageTime", totalUsageTime);
            sessionStartTime = 0;
        }

        // Any check still waiting on a delay from scheduleRatingCheck is dropped, so it cannot
        // fire after the activity leaves the foreground.
        mainHandler.removeCallbacks(ratingCheckTask);
    }

    /**
     * Does nothing when the config has no Play Store block, which leaves the previous thresholds
     * and due flag in place.
     */
    private void applyPlayStoreConfig(PUBCONFIG pubconfig) {
        if (pubconfig.getPlayStoreRateApiData() != null) {
            playStoreMinSession = pubconfig.getPlayStoreRateApiData().getMinScreenView();
            // Minutes are turned into milliseconds, e.g. 5 minutes gives 300000.
            minUsageTime = pubconfig.getPlayStoreRateApiData().getMinUseTime() * 60000L;
            sessionCountGap = pubconfig.getPlayStoreRateApiData().getSessionsWait();
            allowedPubIds = pubconfig.getPlayStoreRateApiData().getDialogShownSections();
            playStoreRatingEnabled = pubconfig.getPlayStoreRateApiData().isApiEnabled();

            // Days are multiplied as a long, e.g. 3 days gives 259200000 ms; a timestamp never
            // stored reads as 0, so the first check is always due.
            long rateDialogWait = pubconfig.getPlayStoreRateApiData().getDaysWait() * 86400000L;
            playStoreDialogDue = System.currentTimeMillis() - prefs.getLong("playStoreRateDialogLastDisplayed", 0) > rateDialogWait;

            // The config can switch the dialog off even when the wait has passed.
            if (!pubconfig.getPlayStoreRateApiData().isShowGoogleRateSnackBar()) {
                playStoreDialogDue = false;

            }
            // Status 2 marks a review already requested. Once the after-rating wait expires the
            // status returns to 0 so the prompt can come back; until then the due flag stays
            // false.
            if (prefs.getInt("playStoreRatingStatus", 0) == 2) {

                long apiWait = pubconfig.getPlayStoreRateApiData().getDaysWaitAfterRating() * 86400000L;
                if (System.currentTimeMillis() - prefs.getLong("lastPlayStoreRatingApiCalledTime", 0) > apiWait) {
                    prefs.putInt("playStoreRatingStatus", 0);
                } else {
                    playStoreDialogDue = false;
                }
            }
        }
    }


    /**
     * Same gating as applyPlayStoreConfig, but for the older dialog and its own preference keys.
     */
    private void applyRatingConfig(PUBCONFIG pubconfig) {
        long rateDialogWait = pubconfig.getRateDaysWait() * 86400000L;
        rateDialogDue = System.currentTimeMillis() - prefs.getLong("rateDialogLastDisplayed", 0) > rateDialogWait;


        if (prefs.getInt("ratingStatus", 0) == 2) {

            long apiWait = pubconfig.getRateDaysWaitAfterRating() * 86400000L;

            if (System.currentTimeMillis() - prefs.getLong("lastAppRatingTime", 0) > apiWait) {

                prefs.putInt("ratingStatus", 0);
            } else {
                rateDialogDue = false;
            }
        }
    }


    private void scheduleRatingCheck(long minimumUsageMillis) {
        // With rate-on-share armed (value 1) and an earlier failed check, the check runs at once.
        // Otherwise it runs at once only if stored usage already exceeds the minimum; if not, it
        // is delayed by the shortfall.
        if (prefs.getInt(KEY_RATE_ON_SHARE, 0) == 1 && pendingRatingCheck) {
            mainHandler.post(ratingCheckTask);
        } else if (prefs.getInt("totalUsageTime", 0) > minimumUsageMillis) {
            mainHandler.post(ratingCheckTask);
        } else {
            // E.g. a minimum of 300000 ms with 120000 ms stored gives a 180000 ms delay. Time from
            // the current session is not added here.
            long remainingUsageMillis = minimumUsageMillis - prefs.getInt("totalUsageTime", 0);
            mainHandler.postDelayed(ratingCheckTask, (int) remainingUsageMillis);
        }
    }


    /**
     * Either enough screen views or an armed rate-on-share flag qualifies. The second-splash check
     * keeps the dialog from covering that screen.
     */
    private boolean isRatingEligible() {
        return context != null
                && !SecondSplashManager.getInstance(context).isShowing()
                && context.getResources().getBoolean(BoolRes.app_rating_enabled)
                && prefs != null
                && (sessionCount > minSessionCount || prefs.getInt(KEY_RATE_ON_SHARE, 0) == 1);
    }

    /**
     * Returns whether the dialog was opened. It needs rateDialogDue from applyRatingConfig, so a
     * check run before any feed loads returns false.
     */
    private boolean showOldRatingDialog() {
        RemoteLogger.debug(TAG, "call to show old rating dialog");
        if (dialogShowing) {
            return false;
        }
        // The status check repeats the guard in applyRatingConfig, so a rating recorded since the
        // config was applied still blocks the dialog.
        if (rateDialogDue && prefs.getInt("ratingStatus", 0) != 2) {
            dialogShowing = true;
            RemoteLogger.debug(TAG, "showing old rating dialog");
            prefs.putLong("rateDialogLastDisplayed", System.currentTimeMillis());
            // Setting 2 keeps markRateOnShare (which only moves 0 to 1) from arming again, and
            // stops the share path in isRatingEligible.
            prefs.putInt(KEY_RATE_ON_SHARE, 2);
            PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(context);
            RateDialogs.showRateDialog(context, lang);
            rateDialogDue = false;
            return true;
        }

        return false;
    }


    /**
     * All conditions must hold, among them an allowed publication seen, config due, screen views
     * and usage above the thresholds, no recent request, and enough sessions since the last
     * display.
     */
    private boolean isNewRatingEligible() {

        return sharedPubMatched
                && context != null
                && !SecondSplashManager.getInstance(context).isShowing()
                && context.getResources().getBoolean(BoolRes.app_rating_enabled)
                && !dialogShowing
                && playStoreDialogDue
                && prefs != null
                && sessionCount > playStoreMinSession
                && hasEnoughUsage(prefs)
                && prefs.getInt("playStoreRatingStatus", 0) != 2
                && hasSessionGapPassed(prefs);
    }

    private int getSessionCount(PreferenceStore2 storage1) {
        return storage1
                .getInt(KEY_SESSION_COUNT, 0);
    }

    /**
     * Stored total plus the time elapsed since sessionStartTime when it is set, kept as int
     * milliseconds. That fits at most Integer.MAX_VALUE, about 24.8 days.
     */
    private int getTotalUsageTime(PreferenceStore2 storage1) {
        return storage1.getInt("totalUsageTime", 0)

                + (sessionStartTime == 0 ? 0 : (int) (System.currentTimeMillis() - sessionStartTime));
    }

    /**
     * Includes the running session, so time since focus also counts toward minUsageTime.
     */
    private boolean hasEnoughUsage(PreferenceStore2 storage1) {
        return getTotalUsageTime(storage1) > minUsageTime;
    }

    /**
     * Matches ignoring case; an empty id or an empty or null allow list gives false.
     */
    private boolean isPubIdAllowed(String pubId) {

        if (!TextUtils.isEmpty(pubId) && allowedPubIds != null && !allowedPubIds.isEmpty()) {

            for (String allowedId : allowedPubIds) {
                if (pubId.equalsIgnoreCase

                        (allowedId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A stored session of 0 means never shown, so it passes. Otherwise e.g. count 20, last 15, gap
     * 5 gives 20 - 15 = 5 >= 5, which passes.
     */
    private boolean hasSessionGapPassed(PreferenceStore2 storage1) {
        boolean passed = false;

        int lastSession = storage1.getInt("playStoreRateDialogLastDisplayedSession", 0);

        if (lastSession == 0) {
            passed = true;
        } else {
            passed = getSessionCount(storage1) - lastSession >= sessionCountGap;
        }

        return passed;
    }

    /**
     * Records the request whatever the task's outcome, starting the after-rating wait.
     */
    private void markPlayStoreRatingRequested(com.google.android.gms.tasks.Task task) {
        markRatingShown("lastPlayStoreRatingApiCalledTime", "playStoreRatingStatus");
    }


    /**
     * The review flow launches only after ReviewInfo arrives; on failure it is only logged, with
     * the exception message appended when there is one.
     */
    private void onReviewInfoReceived(ReviewManager reviewManager, com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            launchReviewFlow(reviewManager, (ReviewInfo) task.getResult());
        } else {
            String info = "Calling ReviewInfo Failed : ";
            info = task.getException() != null ? info += task.getException().getMessage() : info;
            RemoteLogger.debug(TAG, info);
        }
    }


    private void launchReviewFlow(ReviewManager reviewManager, ReviewInfo reviewInfo) {
        try {
            // The review flow needs an Activity; with any other Context nothing is launched and
            // nothing is recorded.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;

                reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task ->
                        markPlayStoreRatingRequested(task));
            }
        } catch (Exception ex) {
            RemoteLogger.printException(ex);
        }
    }

    /**
     * With the API disabled, the request is still stored as done, so the after-rating wait applies
     * either way.
     */
    public void requestInAppReview() {
        try {
            if (playStoreRatingEnabled) {
                // Launch the in-app review flow
                if (context != null) {
                    ReviewManager reviewManager = ReviewManagerFactory.create(context);

                    reviewManager.requestReviewFlow().addOnCompleteListener(task ->
                            onReviewInfoReceived(reviewManager, task));
                    // The flag is cleared as soon as the request is sent, without waiting for the
                    // asynchronous result.
                    resetDialogShowing();
                }
            } else {
                // In-app review disabled: only record the request
                markRatingShown("lastPlayStoreRatingApiCalledTime", "playStoreRatingStatus");
                resetDialogShowing();
            }
        } catch (Exception ex) {
            RemoteLogger.printException(ex);
        }
    }

    /**
     * Stores the current time under the first key and status 2 under the second; the apply methods
     * read this pair to enforce the after-rating wait.
     */
    private void markRatingShown(String rateDialogLastDisplayed, String ratingStatus) {

        if (prefs != null) {
            prefs.putLong(rateDialogLastDisplayed, System.currentTimeMillis());
            prefs.putInt(ratingStatus, 2);
        }

    }


    /**
     * Starts the older dialog's after-rating wait and allows the next dialog.
     */
    public void markRatingDone() {
        markRatingShown("lastAppRatingTime", "ratingStatus");
        resetDialogShowing();
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feedCacheEntry, TranslationsCache o) {
    }

    @Override
    public void onConfigLoaded(String pubId, TranslationsCache o) {
    }

    public void resetDialogShowing() {
        dialogShowing = false;
    }

    public void resetSessionCount() {
        sessionCount = 0;
    }

    public void setWelcomeTutorialPending() {
        welcomeTutorialPending = true;
    }

    @Override
    public int getKey() {
        return 2;
    }

    /**
     * Only the first created activity after context is cleared becomes the context, and prefs are
     * rebuilt from it.
     */
    @Override
    public void onActivityCreated(Activity activity) {
        super.onActivityCreated(activity);
        if (context == null) {
            context = activity;
            prefs = SharedCacheHolder.createTracker(activity);
        }
    }

    /**
     * Thresholds are set before scheduleRatingCheck so that the posted task sees current limits
     * and due flags; a feed without a pub config changes nothing.
     */
    @Override
    public void onFeedAvailable(String pubId, MasterFeedCacheEntry feed) {
        if (feed != null
                && feed.getFeed() != null
                && feed.getFeed().getPubConfig() != null) {

            PUBCONFIG pubconfig = feed.getFeed().getPubConfig();

            minSessionCount = pubconfig.getRateMinScreenView();
            long minimumUsageMillis = pubconfig.getRateMinUseTime() * 60000L;

            applyRatingConfig(pubconfig);

            applyPlayStoreConfig(pubconfig);

            scheduleRatingCheck(minimumUsageMillis);
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // Folds in time since the last focus start and drops any pending check before the state
        // below is cleared.
        persistUsage(activity);

        if (prefs != null) {
            // Once the tutorial is marked pending, each resume stores that it should no longer
            // show.
            if (welcomeTutorialPending)
                prefs.putBoolean("key_show_welcome_tutorial", false);
        }

        // The screen-view count exists only in memory and starts again from zero here.
        sessionCount = 0;

        // Reached at exit (LaunchActivity.cleanupAndFinish): the finishing activity is let go, and
        // the next created activity supplies context again (onActivityCreated).
        context = null;

        sharedPubMatched = false;
        mainHandler.removeCallbacks(ratingCheckTask);
    }


    /**
     * hasFocus is not read, so in modes 0 or 2 any focus change restarts the timer at now.
     * Registration happens each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus, Activity activity) {
        super.onWindowFocusChanged(hasFocus, activity);

        int appState = ActivityStateManager.getInstance(activity).getMode();
        if (appState == 0 || appState == 2) {
            sessionStartTime = System.currentTimeMillis();
            ManagersHub.getInstance(activity).registerPublicationsListener(this);
        }
    }


    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        persistUsage(activity);
    }

    /**
     * Only moves from false to true; later non-matching ids cannot clear it.
     */
    public void checkPublicationMatch(String pubId) {
        if (!sharedPubMatched) {
            sharedPubMatched = isPubIdAllowed(pubId);
        }
    }


    public void markContinueReadingShown() {
        if (prefs != null)
            prefs.putBoolean("continueReadingTextShownOnce", true);
    }

    /**
     * Each screen view retries a check that earlier found the user ineligible.
     */
    public void incrementSessionCount() {
        sessionCount++;
        if (pendingRatingCheck)
            mainHandler.post(ratingCheckTask);
    }

    /**
     * Arms rate-on-share only from the unset state 0; once showOldRatingDialog writes 2 it stays
     * disarmed.
     */
    public void markRateOnShare() {
        if (prefs != null && prefs.getInt(KEY_RATE_ON_SHARE, 0) == 0) {

            prefs.putInt(KEY_RATE_ON_SHARE, 1);
        }
    }

    /**
     * Defaults to true when the key was never written; false when no preference store exists yet.
     */
    public boolean shouldShowWelcomeTutorial() {
        if (prefs != null) {
            return prefs.getBoolean("key_show_welcome_tutorial", true);
        }

        return false;
    }



    /**
     * Returns whether the dialog was shown; the caller learns the result through this value alone.
     */
    public boolean showPlayStoreRatingDialog() {

        RemoteLogger.debug(TAG, "call to show new rating dialog");

        boolean canShowDialog = isNewRatingEligible();

        if (canShowDialog) {
            dialogShowing = true;
            RemoteLogger.debug(TAG, "showing new rating dialog");


            prefs.putLong("playStoreRateDialogLastDisplayed", System.currentTimeMillis());
            // Storing the session number lets hasSessionGapPassed count sessions since this
            // display.
            prefs.putLong("playStoreRateDialogLastDisplayedSession", getSessionCount(prefs));

            PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(context);

            // The third argument tells the dialog whether the continue-reading text was already
            // shown once.
            RateDialogs.showNewRateDialog(context, lang,
                    prefs.getBoolean("continueReadingTextShownOnce", false),
                    playStoreRatingEnabled);
            // Cleared so that a second call in the same config period returns false until
            // applyPlayStoreConfig runs again.
            playStoreDialogDue = false;

        }
        return canShowDialog;
    }

    @Override
    public void onPublicationError(String pubId, VolleyError error) {

    }
}
