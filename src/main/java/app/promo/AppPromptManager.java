/*
 * Picks at most one startup prompt by chaining RxJava checks in a fixed priority order. The order
 * is a forced app update, then the content dialog, then breaking news or snack-bar content, a
 * regular app update, and finally the settings prompt. Each stage yields a DialogResult; the first
 * one whose show flag is true ends the chain, and otherwise flatMap falls through to the next
 * stage. Most stages wait on loadPublicationBundle for the feed and translations. initState must
 * run first, either from startPromptFlow or from onAppLaunched, because it reads the session and
 * daily counters from preferences and builds the presenters and the update gate.
 */
package app.promo;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.lifecycle.AppComponent;
import app.lifecycle.NetworkComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import app.prefs.PreferenceStore2;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.others.AppUpdateData;
import com.ixvevel.np.data.model.others.ContentPromptData;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.volley.VolleyRequestHelper;

import io.reactivex.subjects.PublishSubject;

import news.app.SharedCacheHolder;

import io.reactivex.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppPromptManager implements ActivityTracker.AppStateListener {

    private final Context context;
    /**
     * incrementSession fills this from preferences. initState passes it to the presenters and the
     * gate before setting it to -1, so that order decides which value they receive.
     */
    private int sessionCount;

    private ManagersHub publicationsManager;
    private VolleyRequestHelper appConfig;
    private LauncherPromoPresenter settingsPromptChecker;
    private MappDialogPresenter contentPromptChecker;
    private BottomSnackBarPresenter breakingNewsChecker;
    private AppUpdatePromptGate appUpdateGate;
    /**
     * Read only in startPromptFlow's final map, when a result is emitted; when true, the result
     * becomes a not-shown one, but every check still runs.
     */
    private boolean promptSuppressed;
    /**
     * Set when startPromptFlow begins and copied into both timed checkers by resetTimers, so their
     * delays are measured from the same moment.
     */
    private long lastCheckTime;
    private Scheduler scheduler;
    /**
     * A PublishSubject, so observers see only decisions emitted after they subscribe;
     * showDisplayPrompt emits one holder per content-dialog decision.
     */
    private final PublishSubject<MappDialogPresenterHolder> promptStateSubject = PublishSubject.create();
    private boolean promptDisplayed;
    /**
     * Number of prompts counted for the current day, as loaded by incrementSession; it is 0
     * whenever the stored date differs from today.
     */
    private int displayCountToday;


    public AppPromptManager(Context context) {
        // The application context is kept so this long-lived manager does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        ActivityTracker activityTracker = AppComponentManager.getInstance(context).getActivityTracker();
        // Registration makes onAppLaunched reach this manager, which is what lets initState run on
        // launch.
        activityTracker.addListener(this);
    }

    /**
     * Formats today as day/month/two-digit-year in the default time zone; incrementSession
     * compares it with the stored string to detect a new day.
     */
    private String getTodayDateString() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String yesterdayDate = sdf.format(calendar.getTime());
        return yesterdayDate;
    }

    /**
     * True when no update data is configured. Otherwise it is true only if prompt data exists and
     * waits strictly less time after reaching home; for example, 5 against 10 gives true, 10
     * against 10 gives false, and missing prompt data gives false.
     */
    private boolean isContentPromptNewer(LangPubBundle langPubBundle) {
        PUBCONFIG config = langPubBundle.getPublicationBundle().getFeed().getPubConfig();
        AppUpdateData updateData = config.getAppUpdateData();
        ContentPromptData promptData = config.getContentPromptData();
        return updateData ==null || (promptData != null && promptData.getTimeAfterReachingHome()< updateData.getTimeAfterReachingHome());
    }

    private Observable<LangPubBundle> loadPublicationBundle() {
        // Each call registers a new listener and returns a fresh subject. Only its first
        // onPublicationReady is taken, so a later publication event re-runs no step. Errors are
        // only logged and emit nothing.
        final BehaviorSubject<LangPubBundle> subject = BehaviorSubject.create();
        // Both the subscription and the downstream stages run on the computation scheduler, so the
        // checks that follow, including any sleep in the update gate, stay off the main thread.
        Observable<LangPubBundle> bundleObservable = subject.take(1).subscribeOn(getScheduler()).observeOn(getScheduler());
        publicationsManager.registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onConfigLoaded(String languageName, TranslationsCache languageBundle) {
                RemoteLogger.debug("AppPrompt", "onLanguageLoaded  sucess: ");
            }

            @Override
            public void onFeedAvailable(String publicationId, MasterFeedCacheEntry publicationBundle) {
                RemoteLogger.debug("AppPrompt", "onPublicationLoaded  sucess: ");
            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry publicationBundle, TranslationsCache languageBundle) {
                RemoteLogger.debug("AppPrompt", "onPublicationLanguageLoaded  sucess: ");
                // Only this callback feeds the subject. LangPubBundle.create throws
                // NullPointerException if either bundle is null.
                subject.onNext(LangPubBundle.create(publicationBundle, languageBundle));
            }

            @Override
            public void onPublicationError(String publicationId, VolleyError volleyError) {
                RemoteLogger.debug("AppPrompt", "onPublicationLoadFailed  sucess: ");
            }
        });
        return bundleObservable;

    }

    /**
     * Must run after lastCheckTime is set; otherwise both checkers would keep the previous flow's
     * start time.
     */
    private void resetTimers() {
        breakingNewsChecker.setStartTime(lastCheckTime);
        appUpdateGate.setLastCheckTime(lastCheckTime);
    }

    /**
     * incrementSession runs first because the presenters and the gate are built from the
     * sessionCount and displayCountToday it sets. Integer.parseInt throws NumberFormatException if
     * the version name is not a plain integer such as "12".
     */
    private void initState() {
        incrementSession(context);
        appConfig = NetworkComponent.networkFactoryFor(context).createMainLoader(toString());
        publicationsManager = ManagersHub.getInstance(context);
        breakingNewsChecker = new BottomSnackBarPresenter(context, sessionCount);
        breakingNewsChecker.setSessionCount(displayCountToday);
        settingsPromptChecker = new LauncherPromoPresenter(context);
        appUpdateGate = new AppUpdatePromptGate(sessionCount, Integer.parseInt(AppUtils.getAppVersionName()));
        contentPromptChecker = new MappDialogPresenter(context, getScheduler());
        promptSuppressed = false;
        promptDisplayed = false;
        lastCheckTime = 0;
        sessionCount = -1;
    }

    private void incrementSession(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        // The session number grows by one on each initState call; a stored 4 becomes 5 and is
        // written back.
        sessionCount = tracker.getInt("key_prompt_session", 0) + 1;
        tracker.putInt("key_prompt_session", sessionCount);
        String lastDate = tracker.getString("key_prompt_display_last_date");
        String todayDate = getTodayDateString();
        // equalsIgnoreCase returns false for a missing stored date, so the first run also resets
        // the daily count and stores today.
        if (!todayDate.equalsIgnoreCase(lastDate)) {
            tracker.putInt("key_prompt_display_count_per_day", 0);
            displayCountToday = 0;
            tracker.putString("key_prompt_display_last_date", todayDate);
        } else {
            displayCountToday = tracker.getInt("key_prompt_display_count_per_day", 0);
        }
    }

    /**
     * Regular update check; when no update is due it falls back to the settings prompt, the last
     * stage.
     */
    private Observable<DialogResult> showAppUpdateIfRequired(final LangPubBundle bundle) {
        return appUpdateGate.checkUpdate(bundle, false).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(DialogResult dialogResult) throws Exception {
                RemoteLogger.debug("AppPrompt", "showAppUpdateIfRequired  sucess: "+dialogResult.getShowFlag());
                if (dialogResult.getShowFlag())
                    return Observable.just(dialogResult);
                return checkSettingsPrompt(bundle);
            }
        });
    }

    /**
     * Regular update check that falls back to snack-bar content and then the settings prompt; this
     * is used when the content prompt does not take priority.
     */
    private Observable<DialogResult> checkAppUpdateThenNews(final LangPubBundle bundle, final URLS urls) {
        return appUpdateGate.checkUpdate(bundle, false).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(DialogResult dialogResult) throws Exception {
                RemoteLogger.debug("AppPrompt", "checkAppUpdateThenNewsContent  sucess: "+dialogResult.getShowFlag());
                if (dialogResult.getShowFlag())
                    return Observable.just(dialogResult);
                return checkNewsContent(bundle, urls);
            }
        });
    }

    /**
     * When breaking news is not shown, checkNextPriority loads the publication bundle again and
     * chooses between content and update.
     */
    private Observable<DialogResult> checkBreakingNews(final LangPubBundle bundle) {
        return breakingNewsChecker.loadBreaking(bundle, appConfig).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(DialogResult breakingResult) throws Exception {
                RemoteLogger.debug("AppPrompt", "checkBreakingNews success: "+breakingResult.getShowFlag());
                if (breakingResult.getShowFlag()) return Observable.just(breakingResult);
                return checkNextPriority();
            }
        });

    }

    /**
     * A non-empty content prompt API routes through breaking news and the priority choice; an
     * empty one skips straight to the regular update and settings checks.
     */
    private Observable<DialogResult> checkContentPromptThenNews() {
        return loadPublicationBundle().flatMap(new Function<LangPubBundle, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(LangPubBundle bundle) throws Exception {
                RemoteLogger.debug("AppPrompt", "publication Loaded: ");
                if (!TextUtils.isEmpty(bundle.getPublicationBundle().getFeed().getUrls().promptContentApi())) {
                    RemoteLogger.debug("AppPrompt", "publication Loaded contentPromptApi Present: ");
                    return checkBreakingNews(bundle);
                } else {
                    RemoteLogger.debug("AppPrompt", "publication Loaded contentPromptApi not Present: ");
                    return showAppUpdateIfRequired(bundle);
                }
            }
        });

    }

    /**
     * First stage of the chain. A forced update ends it; otherwise the content dialog is tried
     * next.
     */
    private Observable<DialogResult> showForceAppUpdateIfRequired() {
        return loadPublicationBundle().flatMap(new Function<LangPubBundle, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(final LangPubBundle bundle) throws Exception {
                RemoteLogger.debug("AppPrompt", "publication Loaded: ");
                return appUpdateGate.checkForceUpdate(bundle).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
                    @Override
                    public Observable<DialogResult> apply(DialogResult dialogResult) throws Exception {
                        RemoteLogger.debug("AppPrompt", "showForceAppUpdateIfRequired  sucess: "+dialogResult.getShowFlag());
                        if (dialogResult.getShowFlag())
                            return Observable.just(dialogResult);
                        return showDisplayPrompt();

                    }
                });
            }
        });
    }

    private Observable<DialogResult> showDisplayPrompt() {
        return loadPublicationBundle().flatMap(new Function<LangPubBundle, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(final LangPubBundle bundle) {
                contentPromptChecker.setPromoConfig(bundle);
                if (promptStateSubject != null) {
                    // Every decision is published: a holder with the presenter when the dialog
                    // shows, and a holder with null otherwise.
                    return contentPromptChecker.shouldShowDialog().subscribeOn(getScheduler()).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
                        @Override
                        public Observable<DialogResult> apply(DialogResult dialogResult) {
                            if (dialogResult != null && dialogResult.getShowFlag()) {
                                promptStateSubject.onNext(new MappDialogPresenterHolder(contentPromptChecker));
                                return Observable.just(dialogResult);
                            }
                            promptStateSubject.onNext(new MappDialogPresenterHolder(null));
                            return checkContentPromptThenNews();

                        }
                    });
                } else {
                    return checkContentPromptThenNews();
                }

            }
        });
    }

    /**
     * Snack-bar content check reached after the update check; when nothing shows, the settings
     * prompt decides.
     */
    private Observable<DialogResult> checkNewsContent(final LangPubBundle bundle, final URLS urlsConfig) {
        return breakingNewsChecker.loadSnackBar(bundle, appConfig).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(DialogResult dialogResult) throws Exception {
                RemoteLogger.debug("AppPrompt", "checkNewsContent  sucess: "+dialogResult.getShowFlag());
                if (dialogResult.getShowFlag())
                    return Observable.just(dialogResult);
                return checkSettingsPrompt(bundle);
            }
        });
    }


    /**
     * Snack-bar content check tried before the update, because the content prompt had the shorter
     * delay; when nothing shows, the update and then settings checks follow.
     */
    private Observable<DialogResult> showContentIfAny(final LangPubBundle bundle) {
        return breakingNewsChecker.loadSnackBar(bundle, appConfig).flatMap(new Function<DialogResult, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(DialogResult dialogResult) throws Exception {
                RemoteLogger.debug("AppPrompt", "showContentIfAny  sucess: "+dialogResult.getShowFlag());
                if (dialogResult.getShowFlag())
                    return Observable.just(dialogResult);
                return showAppUpdateIfRequired(bundle);

            }
        });
    }

    private Observable<DialogResult> checkNextPriority() {
        return loadPublicationBundle().flatMap(new Function<LangPubBundle, Observable<DialogResult>>() {
            @Override
            public Observable<DialogResult> apply(final LangPubBundle bundle) throws Exception {
                RemoteLogger.debug("AppPrompt", "checkNextPriority loadPublication done: ");
                MASTERFEED feed = bundle.getPublicationBundle().getFeed();
                if (isContentPromptNewer(bundle)) {
                    RemoteLogger.debug("AppPrompt", "checkNextPriority isNewsContentOnPriority true: ");
                    return showContentIfAny(bundle);
                } else {
                    RemoteLogger.debug("AppPrompt", "checkNextPriority isNewsContentOnPriority false: ");
                    return checkAppUpdateThenNews(bundle, feed.getUrls());
                }
            }
        });

    }

    /**
     * The final stage passes its result through whatever the flag, so the chain always ends here.
     */
    private Observable<DialogResult> checkSettingsPrompt(final LangPubBundle langAndPubBundle) {
        return settingsPromptChecker.resolveResult(langAndPubBundle).flatMap(new Function<DialogResult, Observable<DialogResult>>() {

            @Override
            public Observable<DialogResult> apply(DialogResult dialogResult) throws Exception {
                RemoteLogger.debug("AppPrompt", "checkSettingsPrompt  sucess: "+dialogResult.getShowFlag());
                return Observable.just(dialogResult);
            }
        });
    }

    /**
     * Created on first use from AppComponent and then reused, so every stage shares the same
     * computation scheduler.
     */
    public Scheduler getScheduler() {
        if (scheduler == null) {
            scheduler = AppComponent.from(context).getComputationScheduler();
        }
        return scheduler;
    }

    public Observable<MappDialogPresenterHolder> observePrompts() {
        return promptStateSubject;
    }

    public boolean isPromptDisplayed() {
        return promptDisplayed;
    }

    /**
     * A null breakingNewsChecker means initState has not run yet. The timers and the publication
     * listener are set up when this method is called, not when the result is subscribed; the final
     * map runs on the Android main thread.
     */
    public Observable<DialogResult> startPromptFlow() {

        if (breakingNewsChecker == null) {
            initState();
        }
        lastCheckTime = System.currentTimeMillis();
        resetTimers();
        return showForceAppUpdateIfRequired().subscribeOn(getScheduler()).observeOn(AndroidSchedulers.mainThread()).map(new Function<DialogResult, DialogResult>() {
            @Override
            public DialogResult apply(DialogResult dialogResult) throws Exception {
                if (promptSuppressed)
                    return DialogResult.create(null, null, null, Boolean.FALSE);
                return dialogResult;
            }
        });
    }

    public void setPromptDisplayed(boolean displayed) {
        promptDisplayed = displayed;
    }


    public void setPromptSuppressed(boolean promptSuppressed) {
        this.promptSuppressed = promptSuppressed;
    }

    @Override
    public void onAppStateChanged(boolean initialized) {
    }

    /**
     * Each launch that is not yet initialized runs initState again, which adds another persisted
     * session and rebuilds the presenters.
     */
    @Override
    public void onAppLaunched(boolean initialized) {
        if (!initialized) {
            initState();
        }


    }

}
