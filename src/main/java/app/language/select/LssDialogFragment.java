/*
 * Shows a frameless dialog that lists the languages from the loaded publications and lets the user
 * toggle them into the "tmpselectedLangs" preference set. It closes itself when a selection is
 * saved, or after a short auto-select delay. Publications are requested in refreshAdapter and
 * arrive through the listener callbacks; applyPublications then fills the adapter with selected
 * languages first. Each toggle writes the preference, which comes back through
 * onSharedPreferenceChanged to refresh the texts and arm a delayed auto-select that onPause and
 * any click cancel. Both dismiss and onCancel pass through markExit, which exitHandled limits to
 * one run per instance.
 */
package app.language.select;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.CTNSlotModel;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.shared.manager.AllPublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PullToRefreshManager;

import analytics.AnalyticsEvents;
import app.R;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppContinueScheduler;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.feed.DmpAnalytics;
import app.prefs.PreferenceStore2;
import app.recycler.BaseRecyclerFragment;
import app.attribution.CrashReporter;
import news.app.SharedCacheHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LssDialogFragment extends BaseRecyclerFragment implements SharedPreferences.OnSharedPreferenceChangeListener, PublicationsManager.PublicationListener, AllPublicationsManager.PublicationsListener {
    /**
     * Created lazily in getRecyclerAdapter; onItemClick, applyPublications and
     * onSharedPreferenceChanged read the field directly, so it stays null until getRecyclerAdapter
     * has run.
     */
    private LanguageListAdapter adapter;
    /**
     * Key into languageMap that picks the LANGUAGE supplying the save text, choose-language text
     * and selection error message; it is set to 1 in the constructor and not changed afterwards.
     */
    private int defaultLangId;
    /**
     * Makes markExit do its work once, even when both onCancel and dismiss reach it.
     */
    private boolean exitHandled;
    /**
     * Label handed to LanguageSelector.scheduleAutoSelect; set to "LSS AutoSelect" or "Read Now"
     * before a programmatic close, otherwise markExit fills in "App Exit".
     */
    private String exitSource;
    /**
     * Built once from publications; later loads do not rebuild it, because buildLanguageMap
     * returns early when it is non-null.
     */
    private HashMap<Integer, LANGUAGE> languageMap;
    /**
     * Limits the "ListDisplayed" event to once per instance; it is reset when sending throws, so a
     * later call can retry.
     */
    private boolean noLangEventSent;
    private NEWSPOINTPUBLICATIONS publications;
    /**
     * True between onPause and onResume; while set, scheduleAutoDismiss posts nothing.
     */
    private boolean paused;

    /**
     * 90000 + 30000 = 120000 ms, the delay given to the continue worker scheduled in onStop.
     */
    private final int timeoutMillis = 90000 + 30000;
    private final int bannerDelayMillis = 4000;
    /**
     * At most one auto-select runnable is pending; null means none is posted, and it is cleared
     * when it runs or is cancelled.
     */
    private Runnable pendingRunnable = null;
    /**
     * Notified after an external dismiss or a cancel; dismissWith clears it first, so closes
     * started inside this class do not call it.
     */
    private @Nullable DismissListener dismissListener;
    /**
     * Captured in onPublicationReady and passed to CtnPersonalisedAbManager 200 ms after dismiss;
     * it is still null if no publication was ready.
     */
    private CTNSlotModel ctnSlot;

    public LssDialogFragment() {
        defaultLangId = 1;
    }

    /**
     * Removal needs the view the runnable was posted on; when getView() is null the field is left
     * as it is.
     */
    private void cancelPendingRunnable() {
        if (getView() != null && pendingRunnable != null) {
            getView().removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * Checks the committed selection (a null default means null when nothing is saved), not the
     * temporary one, so the event fires only for users who have never saved languages.
     */
    private void sendNoLanguageEvent() {
        try {
            if (AppUtils.getSelectedLangs(getActivity(), null) == null) {
                if (!noLangEventSent) {
                    AnalyticsEvents.trackLanguageSelection(getActivity(), null, "ListDisplayed", "NolanguageSelected");
                    noLangEventSent = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            noLangEventSent = false;
        }
    }

    /**
     * Runs from onStop while nothing is committed yet. It reports the temporary picks as
     * "LangListTemp- " plus names joined by " , ", e.g. two picks give "LangListTemp- A , B",
     * using the English name with the native name as fallback. Any lookup exception is printed and
     * no event is sent.
     */
    private void sendLangListEvent() {
        try {
            if (AppUtils.getSelectedLangs(getActivity(), null) == null) {
                Set<String> selectedLangs = getPreferences().getStringSet("tmpselectedLangs", null); // this is a set of language codes in the form of strings.
                String listeName = "LangListTemp";
                String tapAction;
                if (selectedLangs != null && selectedLangs.size() > 0 && publications != null) {
                    tapAction = "LanguageSelected";
                    String langNameStr = "";
                    for (String s : selectedLangs) { // build lang names
                        // Codes are stored as strings in the preference, so each is parsed back to
                        // the Integer key of the publications' language map.
                        String langName = publications.getLanguageMap().get(Integer.parseInt(s)).getLanguageNameEng();
                        if (TextUtils.isEmpty(langName)) {
                            langName = publications.getLanguageMap().get(Integer.parseInt(s)).getLanguageName();
                        }
                        if (TextUtils.isEmpty(langNameStr)) {
                            langNameStr = langName;
                        } else {
                            langNameStr += " , " + langName;
                        }
                    }
                    listeName = "LangListTemp- " + langNameStr;
                } else {
                    tapAction = "LanguageNotSelected";
                }
                AnalyticsEvents.trackLanguageSelection(getActivity(), null, listeName, tapAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same joined name string as sendLangListEvent from the temporary selection; a
     * failed lookup is reported through CrashReporter instead of being printed.
     */
    private void logSelectedLanguageNames() {
        try {
            Set<String> selectedLangs = getPreferences().getStringSet("tmpselectedLangs", null); // this is a set of language codes in the form of strings.
            if (selectedLangs != null && publications != null) {
                String langNameStr = "";
                for (String s : selectedLangs) { // build lang names
                    String langName = publications.getLanguageMap().get(Integer.parseInt(s)).getLanguageNameEng();
                    if (TextUtils.isEmpty(langName)) {
                        langName = publications.getLanguageMap().get(Integer.parseInt(s)).getLanguageName();
                    }
                    if (TextUtils.isEmpty(langNameStr)) {
                        langNameStr = langName;
                    } else {
                        langNameStr += " , " + langName;
                    }
                }
            }
        } catch (Exception e) {
            Activity activity = getActivity();
            CrashReporter.logException(activity, e);
        }
    }

    /**
     * Scheduled under "app_continue_worker_tag"; cancelWorker cancels by the same tag, so the two
     * strings must match.
     */
    private void scheduleContinueWorker() {
        AppContinueScheduler.scheduleAppContinueWork(getActivity(), "app_continue_worker_tag", timeoutMillis);
    }

    /**
     * Does nothing until publications have loaded, because getCurrentLanguage is null while
     * languageMap is empty.
     */
    private void refreshView() {
        LanguageViewHolder holder = getHolder();
        if (holder != null && getActivity() != null && getCurrentLanguage() != null && getActivity() != null) {
            holder.bindLanguage();
        }
    }

    /**
     * Keeps a clone of the response and builds the code lookup before refreshView, which reads
     * languageMap. It saves the map through AppUtils, marks the temporary selection in the adapter
     * and fills it with languages sorted selected-first. Finally it hides the action layout and
     * rebinds the texts.
     */
    private void applyPublications(@NonNull NEWSPOINTPUBLICATIONS earlResponse) {
        publications = earlResponse.clone();
        buildLanguageMap();
        AppUtils.saveLanguageMap(getActivity(), earlResponse);
        Set<String> preSelectedLangs = getPreferences().getStringSet("tmpselectedLangs", new LinkedHashSet<>()); // language codes as strings
        adapter.setSelectedCodes(preSelectedLangs);
        adapter.replaceItems(sortLanguages(publications.getLanguages(), preSelectedLangs));
        sendNoLanguageEvent();
        hideLoading();
        refreshView();
    }

    /**
     * Body of the delayed runnable. It prefers "tmpselectedLangs" and falls back to the deeplink
     * set, copying that into the temporary key so the exit migration sees it. With a non-empty set
     * it closes with animation. The action string, e.g. "1,3-2", is the joined committed list read
     * after markExit has run migrateTemporaryLanguages, plus the temporary count.
     */
    private void autoSelectLanguages() {
        PreferenceStore2 prefs = getPreferences();
        Set<String> selectedLangs = prefs.getStringSet("tmpselectedLangs", null);

        if (selectedLangs == null || selectedLangs.size() == 0) {
            selectedLangs = prefs.getStringSet("tmpselectedLangs_from_deeplink", null);
            if (selectedLangs != null && selectedLangs.size() > 0) {
                // Save deeplink languages as temporary selection
                prefs.putStringSet("tmpselectedLangs", new LinkedHashSet<>(selectedLangs));
            }
        }

        if (selectedLangs != null && selectedLangs.size() > 0) {
            exitSource = "LSS AutoSelect";
            dismissWith(true);
            String action = AppUtils.getSelectedLangsJoinedDefault(getActivity(), ",") + "-" + selectedLangs.size();
            AnalyticsEvents.trackAlShare(getActivity(), PublicationsManager.PubLang.fromPreferences(getActivity()), "SelectLang-AutoSelect", action);
        }
    }

    /**
     * Requires the visible hint and a bound holder; onResume and setUserVisibleHint both call it.
     */
    private void trackScreenView() {
        if (getUserVisibleHint() && getActivity() != null && getHolder() != null) {
            DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.LANGUAGE_SELECTION, "Language Selection Screen", PublicationsManager.PubLang.fromPreferences(getActivity()));
        }
    }

    /**
     * Seeds the temporary selection from the committed languages plus the ids parsed from
     * "selectedPubs". When that and the current temporary set are both empty, it adds
     * LanguageSelector's selected languages. The result replaces the temporary set; the previous
     * temporary contents are not merged in.
     */
    private void saveSelectedPubs() {
        // see if we have any selections in "selectedPubs"
        PreferenceStore2 prefs = getPreferences();
        Set<String> selectedPubs = prefs.getStringSet("selectedPubs", null);
        Set<String> selectedLangs = AppUtils.getSelectedLangs(getActivity(), new LinkedHashSet<>());

        if (selectedPubs != null && selectedPubs.size() > 0) {
            selectedLangs = mergePubKeys(selectedPubs, selectedLangs);
        }

        if (selectedLangs.size() == 0 && AppUtils.getTmpSelectedLangs(getActivity(), new LinkedHashSet<>()).size() == 0) {
            Set<String> tmpSelectedPubLangs = LanguageSelector.getSelectedLanguages(getActivity());

            if (tmpSelectedPubLangs != null && tmpSelectedPubLangs.size() > 0) {
                // Copied into a new LinkedHashSet before adding, so the set returned by AppUtils
                // is not changed in place and insertion order is kept.
                selectedLangs = new LinkedHashSet<>(selectedLangs);
                selectedLangs.addAll(tmpSelectedPubLangs);
            }
        }

        AppUtils.saveTmpSelectedLangs(getActivity(), selectedLangs);
    }

    private void notifyCtnSlot() {
        // Posted on the main looper so it runs after dismiss has returned; it is skipped if the
        // fragment is detached by then.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    CtnPersonalisedAbManager instance = CtnPersonalisedAbManager.getInstance(getActivity());
                    instance.updateSlot(getActivity(), ctnSlot);
                }
            }
        }, 200);
    }

    private void cancelWorker() {
        AppContinueScheduler.cancelAppContinueWork(getActivity(), "app_continue_worker_tag");
    }

    /**
     * Cancels the continue worker at once, then after 50 ms cancels the notification with id 1007
     * through the application's NotificationManager. Called from onCreate, so opening the dialog
     * clears both.
     */
    private void cancelNotificationLater() {
        cancelWorker();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    NotificationManager manager = (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(1007);
                }
            }
        }, 50);
    }

    private void hideLoading() {
        if (getHolder() != null) {
            getHolder().actionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Migrates the temporary languages before initLanguages, so initialization sees the migrated
     * set. It then schedules auto-select with exitSource and unregisters the lifecycle listener.
     * Since exitSource is non-empty by the time of the second check, that block runs on every
     * first call.
     */
    private void markExit() {
        if (!exitHandled) {
            exitHandled = true;
            if (TextUtils.isEmpty(exitSource)) {
                exitSource = "App Exit";
            }
            LanguageSelector.migrateTemporaryLanguages(getActivity());

            if (!TextUtils.isEmpty(exitSource)) {
                boolean initializeWithAnimation = false;
                LanguageSelector.initLanguages(getActivity(), initializeWithAnimation);
                LanguageSelector.scheduleAutoSelect(getActivity(), exitSource);
                LanguageSelector.unregisterLifecycleListener(getActivity());
            }
        }
    }

    /**
     * Keyed by language code; a duplicate code keeps the last LANGUAGE in list order.
     */
    private void buildLanguageMap() {
        if (publications != null && languageMap == null) {
            languageMap = new HashMap<>();
            List<LANGUAGE> languages = publications.getLanguages();
            for (LANGUAGE l : languages) {
                languageMap.put(l.getLanguageCode(), l);
            }
        }
    }

    @Override
    public void onFeedAvailable(String url, MasterFeedCacheEntry cacheEntry) {

    }

    /**
     * Ignored when the fragment is detached or the view is gone, since applyPublications needs
     * both the activity and the holder.
     */
    @Override
    public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS earlResponse) {
        if (getActivity() != null && getHolder() != null) {
            applyPublications(earlResponse);
            getHolder().bindLanguage();
        }
    }

    @Override
    public void onPublicationsError(VolleyError error) {
        if (getActivity() != null && getHolder() != null) {
            showErrorState();
        }
    }

    /**
     * Callers check getHolder() first, because this dereferences it directly.
     */
    private void showErrorState() {
        getHolder().actionLayout.setVisibility(View.GONE);
        showLoadingView();
    }

    /**
     * Handles taps on titleView. A non-empty temporary set closes the dialog through markReadNow
     * and tracks the save. Otherwise it shows a toast, using the current language's selection
     * error message when present and the string resource when not.
     */
    private void saveLanguages() {
        PreferenceStore2 prefs = getPreferences();
        Set<String> selectedLangs = prefs.getStringSet("tmpselectedLangs", null);
        if (selectedLangs != null && selectedLangs.size() > 0) {
            markReadNow();
            String action = AppUtils.getSelectedLangsJoinedDefault(getActivity(), ",") + "-" + selectedLangs.size();
            AnalyticsEvents.trackAlShare(getActivity(), PublicationsManager.PubLang.fromPreferences(getActivity()), "SelectLang-Save-Action", action);
        }
        else {
            String msg = getResources().getString(R.string.save_allow_lang_selection);
            LANGUAGE languageSelected = getCurrentLanguage();
            if (languageSelected != null && !TextUtils.isEmpty(languageSelected.getSelectionErrorMessage())) {
                msg = languageSelected.getSelectionErrorMessage();
            }

            AppUtils.showShortToast(getActivity(), msg);
            AnalyticsEvents.trackLanguageSelection(getActivity(), PublicationsManager.PubLang.fromPreferences(getActivity()), "LangList - None", "NolanguageSelected");
        }
    }

    @Override
    public void onPublicationError(String url, VolleyError error) {

    }

    @Override
    public void onConfigLoaded(String url, TranslationsCache translations) {

    }

    /**
     * Returns early when not added, because getActivity and resources are needed below. With
     * exactly one item in the adapter it shows the action layout. It then seeds the selection and
     * requests all publications; results arrive at onPublicationsLoaded or onPublicationsError.
     */
    private void refreshAdapter() {
        if (!isAdded()) {
            return;
        }
        if (getRecyclerAdapter().getItemCount() == 1 && getHolder() != null) {
            if (getHolder().actionLayout != null) {
                getHolder().actionLayout.setVisibility(View.VISIBLE);
            }
        }

        saveSelectedPubs();

        ManagersHub.getInstance(getActivity()).loadAllPublicationsFlag(this, true);
    }

    /**
     * Updates the slot only when the whole chain from cache entry to pub config is non-null;
     * otherwise it keeps the previous value.
     */
    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry cacheEntry, TranslationsCache translations) {
        if (cacheEntry != null && cacheEntry.getFeed() != null && cacheEntry.getFeed().getPubConfig() != null) {
            this.ctnSlot = cacheEntry.getFeed().getPubConfig().getCtnSlotIds();
        }
    }

    /**
     * Flips one code in the temporary set, e.g. {"1"} plus tap on 3 gives {"1","3"}, and a tap on
     * 1 then gives {"3"}. The save reaches onSharedPreferenceChanged, which updates the list and
     * texts.
     */
    private void toggleLanguage(LANGUAGE lang) {
        Set<String> tmpSelectedLangs = AppUtils.getTmpSelectedLangs(getActivity(), new LinkedHashSet<>());
        String langCode = String.valueOf(lang.getLanguageCode());

        if (tmpSelectedLangs.contains(langCode)) {
            tmpSelectedLangs.remove(langCode);
        } else {
            tmpSelectedLangs.add(langCode);
        }
        AppUtils.saveTmpSelectedLangs(getActivity(), tmpSelectedLangs);
    }

    /**
     * Clears the listener so dismiss() does not notify it, then initializes languages with the
     * given animation flag and resets the pull-to-refresh selection. dismiss() then runs markExit,
     * which calls initLanguages again without animation.
     */
    private void dismissWith(boolean animate) {
        dismissListener = null;
        LanguageSelector.initLanguages(getActivity(), animate);
        PullToRefreshManager.getInstance(getActivity()).resetSelection();
        dismiss();
    }

    // Applies the temporary selection automatically after a short delay
    private void scheduleAutoDismiss() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Set<String> selectedLangs = AppUtils.getTmpSelectedLangs(activity, new LinkedHashSet<>());
        // All four conditions must hold; because a pending runnable blocks a new one, further
        // toggles within the 4000 ms do not restart the timer.
        if (getView() != null && pendingRunnable == null && selectedLangs.size() > 0 && !paused) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable may fire while the activity is finishing or after detach, when
                    // autoSelectLanguages could not use the activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        autoSelectLanguages();
                    }
                    // Cleared after running so a later selection can arm a new runnable.
                    pendingRunnable = null;
                }
            };
            getView().postDelayed(pendingRunnable, bannerDelayMillis);
        }
    }

    /**
     * Sets exitSource before dismissWith, so markExit passes "Read Now" to scheduleAutoSelect; the
     * banner flag is written only when not already true.
     */
    private void markReadNow() {
        String tapAction = "Read Now";
        exitSource = tapAction;
        PreferenceStore2 prefs = getPreferences();
        boolean removeLangSelectionBanner = prefs.getBoolean("key_remove_lang_selection_banner", false);
        if (!removeLangSelectionBanner) {
            prefs.putBoolean("key_remove_lang_selection_banner", true);
        }
        dismissWith(false);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // The base loading view is hidden and the action layout shown before loading starts, so
        // the layout stays visible until applyPublications or showErrorState hides it.
        hideLoadingView();

        getHolder().actionLayout.setVisibility(View.VISIBLE);

        refreshAdapter();
    }

    public void setDismissListener(@NonNull DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected boolean shouldRetry(VolleyResponse volleyResponse) {
        return false;
    }

    /**
     * Shows the error view only when no languages have been loaded and the base class agrees, so a
     * failure after a successful load keeps the current list.
     */
    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        return (publications == null || publications.getLanguages() == null || publications.getLanguages().size() <= 0) && super.shouldShowErrorView(error);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.langpicker_dialog_body;
    }

    @Override
    protected LanguageViewHolder createHolder(View v) {
        return new LanguageViewHolder(v, R.id.recycler_view);
    }

    /**
     * Registers the preference listener, removed again in resetState, and the publications
     * listener. titleView clicks go through onClick to saveLanguages.
     */
    @Override
    protected void bindViews(BaseRecyclerHolder holder, Bundle bundle) {
        super.bindViews(holder, bundle);

        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        viewHolder.titleView.setOnClickListener(this);
        viewHolder.actionLayout.setVisibility(View.VISIBLE);
        viewHolder.bindLanguage();

        getPreferences().registerListener(this);
        refreshView();
        ManagersHub.getInstance(getActivity()).registerPublicationsListenerFlag(this, true);
    }

    /**
     * Runs markExit before the dialog goes, calls super.dismiss only while added, and prints any
     * exception rather than throwing it. The listener is called unless dismissWith cleared it.
     */
    @Override
    public void dismiss() {
        try {
            markExit();
            notifyCtnSlot();
            if (isAdded()) {
                super.dismiss();
            }
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View itemView, RecyclerView parent) {
        // The list is not updated here; it updates when the preference change returns through
        // onSharedPreferenceChanged.
        LANGUAGE lang = adapter.getItemAt(position);
        toggleLanguage(lang);
    }

    @Override
    public LanguageListAdapter getRecyclerAdapter() {
        if (adapter == null) {
            adapter = new LanguageListAdapter();
        }
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled rather than dismissed; markExit runs first so the
        // exit handling matches dismiss.
        markExit();
        super.onCancel(dialog);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any click cancels a pending auto-select, so the user's action wins over the timer.
        cancelPendingRunnable();
        if (v == getHolder().titleView) {
            saveLanguages();
        }
        // The else belongs only to this check, so titleView clicks run saveLanguages and also
        // reach super.onClick; doneLayout clicks go only to super.onClick.
        if (v == getHolder().selectButton) {
            saveSelectionAndClose();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Same as the non-empty branch of saveLanguages; with no temporary selection nothing happens
     * and no toast appears.
     */
    private void saveSelectionAndClose() {
        PreferenceStore2 prefs = getPreferences();
        Set<String> selectedLangs = prefs.getStringSet("tmpselectedLangs", null);
        if (selectedLangs != null && selectedLangs.size() > 0) {
            markReadNow();
            String action = AppUtils.getSelectedLangsJoinedDefault(getActivity(), ",") + "-" + selectedLangs.size();
            AnalyticsEvents.trackAlShare(getActivity(), PublicationsManager.PubLang.fromPreferences(getActivity()), "SelectLang-Save-Action", action);
        }



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = 2;
        setStyle(style, style);
        // Clears the continue worker and notification when the dialog is created; the lifecycle
        // listener registered next is unregistered in onDestroy and markExit.
        cancelNotificationLater();
        LanguageSelector.registerLifecycleListener(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroy() {
        LanguageSelector.unregisterLifecycleListener(getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before cancelling, so no new runnable can be posted while paused.
        paused = true;
        cancelPendingRunnable();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        trackScreenView();
        // Re-arms auto-select when a temporary selection already exists.
        scheduleAutoDismiss();
    }

    @Override
    public void onSharedPreferenceChanged(@NonNull SharedPreferences sp, String key) {
        // Reacts only to the temporary selection key, keeping the adapter marks, texts and
        // auto-select timer in step with each toggle.
        if (getHolder() != null && "tmpselectedLangs".equals(key)) {
            adapter.setSelectedCodes(sp.getStringSet(key, new LinkedHashSet<>()));
            refreshView();
            scheduleAutoDismiss();
        }
    }

    @Override
    public void onStop() {
        // The list event is sent before super.onStop; the worker and name logging need the
        // activity, so they are skipped once it is gone.
        sendLangListEvent();
        super.onStop();
        if (getActivity() != null) {
            scheduleContinueWorker();
            logSelectedLanguageNames();
        }
    }

    @Override
    public LanguageViewHolder getHolder() {
        return (LanguageViewHolder) super.getHolder();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackScreenView();
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        super.show(manager, tag);
    }

    /**
     * Null until publications have loaded, or when the map has no entry for defaultLangId.
     */
    private LANGUAGE getCurrentLanguage() {
        if (languageMap != null && languageMap.get(defaultLangId) != null) {
            return languageMap.get(defaultLangId);
        }
        return null;
    }

    /**
     * Every preference read and write in this class goes through this accessor.
     */
    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    /**
     * Keeps the saved order first. A pub key is used only when it is non-empty and contains ':',
     * and only when PubLang.parseId gives something other than -1; that id is added as a string,
     * and duplicates collapse in the set.
     */
    private Set<String> mergePubKeys(Set<String> pubs, Set<String> saved) {
        Set<String> set = new LinkedHashSet<>(saved);
        for (String selectedPub : pubs) {
            if (!TextUtils.isEmpty(selectedPub) && selectedPub.contains(":")) {
                int langId = PublicationsManager.PubLang.parseId(selectedPub);
                if (langId != -1) {
                    set.add(String.valueOf(langId));
                }
            }
        }
        return set;
    }

    /**
     * Drops code 0 and moves selected languages to the front, keeping their relative order, e.g.
     * [A(1), B(2), C(3)] with {"3"} gives [C, A, B]. A null or empty input gives an empty list.
     */
    private List<LANGUAGE> sortLanguages(List<LANGUAGE> langs, Set<String> selectedLangs) {
        List<LANGUAGE> list = new ArrayList<>();
        List<LANGUAGE> selList = new ArrayList<>();
        if (langs != null && langs.size() > 0)
            for (LANGUAGE itm : langs) {
                if (itm.getLanguageCode() != 0) {
                    if (selectedLangs.contains(String.valueOf(itm.getLanguageCode()))) {
                        selList.add(itm);
                    } else {
                        list.add(itm);
                    }
                }
            }
        if (selList.size() > 0) {
            list.addAll(0, selList);
        }
        return list;
    }

    @Override
    public void resetState() {
        // Unregisters the listener registered in bindViews before the base state is reset.
        getPreferences().unregisterListener(this);
        super.resetState();
    }

    /**
     * Finds the dialog's views; selectButton and doneLayout clicks go to the fragment's onClick.
     * Each holder built adds one SpacingItemDecoration to the recycler view.
     */
    public class LanguageViewHolder extends BaseRecyclerHolder {
        protected final View actionLayout;
        private LanguageFontTextView titleView;
        private LanguageFontTextView subtitleView;
        private RelativeLayout selectButton;
        private FrameLayout doneLayout;
        LanguageViewHolder(View root, int contextId) {
            super(root, contextId);
            getRecyclerView().addItemDecoration(new SpacingItemDecoration());
            actionLayout = root.findViewById(R.id.action_view);
            titleView = (LanguageFontTextView) root.findViewById(R.id.title);
            subtitleView = (LanguageFontTextView) root.findViewById(R.id.subtitle);
            selectButton = (RelativeLayout) root.findViewById(R.id.lang_select_save_toi);
            doneLayout = (FrameLayout) root.findViewById(R.id.lang_select_done);
            selectButton.setOnClickListener(LssDialogFragment.this);
            doneLayout.setOnClickListener(LssDialogFragment.this);
        }
        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            getRecyclerView().setHasFixedSize(false);
            // The languages scroll horizontally.
            return new LinearLayoutManager(getRootView().getContext(), RecyclerView.HORIZONTAL, false);
        }

        /**
         * Without a temporary selection the save title is disabled and greyed out. With one, the
         * subtitle gains the count, e.g. choose text "X" with two picks shows "X (2)". Nothing is
         * bound until getCurrentLanguage is available.
         */
        void bindLanguage() {
            LANGUAGE currLanguage = getCurrentLanguage();
            if (currLanguage != null) {
                Set<String> selectedLangs = getPreferences().getStringSet("tmpselectedLangs", null);
                titleView.setText(currLanguage.getSaveText());
                titleView.setLanguage(currLanguage.getLanguageCode());
                if (selectedLangs == null || selectedLangs.size() == 0) {
                    titleView.setEnabled(false);
                    titleView.setTextColor(AppUtils.getColorCompat(getActivity(), R.color.disable_text));
                } else {
                    titleView.setEnabled(true);
                    titleView.setTextColor(AppUtils.getColorCompat(getActivity(), R.color.c_007299));
                }
                String langPickerText = currLanguage.getChooseLanguage();
                if (selectedLangs != null && selectedLangs.size() > 0) {
                    langPickerText += " (" + selectedLangs.size() + ")";
                }
                subtitleView.setText(langPickerText);
                subtitleView.setLanguage(currLanguage.getLanguageCode());
            }
        }
    }

    /**
     * Callback for owners that need to know the dialog has closed through an external dismiss or a
     * cancel.
     */
    public interface DismissListener {
        void dismiss();
    }
}
