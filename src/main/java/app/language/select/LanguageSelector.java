/*
 * Tracks which content languages the user has chosen, using preference string sets under several
 * keys. When the app moves to the background, a listener does three things in order: it fills the
 * temporary selection "tmpselectedLangs" from a deep-link set or a city-mapping set; if no
 * "selectedLangs" key exists, it requests a publications load and runs language-change handling;
 * and it schedules an auto-selection analytics check. onLanguageChanged prunes saved publications
 * to the chosen languages, saves the languages and syncs notification tags. Once publications
 * load, applyLanguages only reports analytics, matching the temporary codes against the response's
 * languages to get localized names.
 */
package app.language.select;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.shared.manager.AllPublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import java.util.HashSet;
import java.util.Set;

import app.prefs.PreferenceStore2;
import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.lifecycle.AppComponent;
import app.lifecycle.Task;
import news.app.SharedCacheHolder;

public class LanguageSelector {

    /**
     * One static listener is shared by all calls. A non-null value means it is registered with the
     * activity tracker, which stops registerLifecycleListener from adding a second one.
     */
    private static BackgroundListener lifecycleListener;

    static void applySelectedLanguages(Context context,boolean autoSelect , NEWSPOINTPUBLICATIONS response){
        applyLanguages(context,autoSelect,response);
    }

    /**
     * Returns the first non-empty set in priority order: the temporary selection, then the
     * deep-link set, then the city-mapping set. Returns null rather than an empty set when none
     * has entries. For example, an empty temporary set and a deep-link set of {"3"} give {"3"}.
     */
    public static Set<String> getSelectedLanguages(Context context) {
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        Set<String> langs = preferences.getStringSet("tmpselectedLangs", null);
        if (langs != null && !langs.isEmpty()) {
            return langs;
        }

        langs = preferences.getStringSet("tmpselectedLangs_from_deeplink", null);
        if (langs != null && !langs.isEmpty()) {
            return langs;
        }

        langs = preferences.getStringSet("tmpselectedLangs_from_city_mapping", null);
        if (langs != null && !langs.isEmpty()) {
            return langs;
        }
        return null;
    }

    private static void filterSelectedPublications(Context context) {
        if (context == null)
            return;

        Set<String> tmpLangs = AppUtils.getTmpSelectedLangs(context, null);
        if (tmpLangs != null && tmpLangs.size() > 0) {
            Set<String> selectedPubs = SharedCacheHolder.createTracker(context).getStringSet("selectedPubs", null);
            if (selectedPubs != null && selectedPubs.size() > 0) {
                Set<String> filteredPubs = new HashSet<>();
                for (String pubId : selectedPubs) {
                    // A publication is kept only if its parsed id, as a decimal string, is in the
                    // temporary language set. A parse result of -1 always drops the entry.
                    int publicationId = PublicationsManager.PubLang.parseId(pubId);
                    if(publicationId!=-1 && tmpLangs.contains(String.valueOf(publicationId))){
                        filteredPubs.add(pubId);
                    }
                }
                // Overwrites the stored publications with the filtered set, which is empty if
                // nothing matched.
                SharedCacheHolder.createTracker(context).putStringSet("selectedPubs", filteredPubs);
            }
        }
        // Runs even when tmpLangs is null or empty, and that value is passed on as it is.
        AppUtils.saveSelectedLangs(context, tmpLangs);
        AppUtils.refreshLanguageNames(context);
    }

    public static void registerLifecycleListener(Context context) {
        if (context == null) {
            return;
        }
        // The listener is kept in a static field, so it gets the application context rather than
        // the caller's.
        context = context.getApplicationContext();
        Set<String> selectedLangs = AppUtils.getSelectedLangs(context, null);
        // Registers only while no language selection has been saved and no listener exists yet.
        // Once languages are saved, later calls do nothing.
        if (selectedLangs == null && lifecycleListener == null) {
            lifecycleListener = new BackgroundListener(context);
            AppComponentManager.getInstance(context).getActivityTracker().addListener(lifecycleListener);
        }
    }

    public static void unregisterLifecycleListener(Context context) {
        if (lifecycleListener == null || context == null)
            return;

        AppComponentManager.getInstance(context).getActivityTracker().removeListener(lifecycleListener);
        // Clearing the field lets a later registerLifecycleListener install a new listener.
        lifecycleListener = null;
    }

    public static void onLanguageChanged(Context context){
        // A null context makes this a no-op. Publications are pruned and the languages saved
        // first; then the subscribe flag is stored and notification tags are synced.
        if (context != null) {
            filterSelectedPublications(context);
            SharedCacheHolder.createTracker(context).putBoolean("key_change_language_subscribe", true);
            AppUtils.syncNotificationTags(context);
        }
    }

    public static void scheduleAutoSelect(Context context,final String reason){
        // An empty reason skips everything. Otherwise the check runs 100 ms later on the main
        // thread.
        if (context == null || TextUtils.isEmpty(reason)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        AppComponent.from(appContext).postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceStore2 preferences = SharedCacheHolder.createTracker(appContext);
                Set<String> selectedLanguages = preferences.getStringSet("tmpselectedLangs", null);
                boolean isAutoSelection = preferences.getBoolean("handle_auto_lang_selection", false);
                // The event is sent only when a temporary selection exists and the auto-selection
                // flag is true. migrateTemporaryLanguages sets that flag when it takes the
                // city-mapping set.
                if(selectedLanguages!=null && isAutoSelection){
                    AnalyticsEvents.trackDdlAutoLangSelect(appContext, PublicationsManager.PubLang.fromPreferences(appContext), reason,AppUtils.getSelectedLanguageNames(appContext));
                }
            }
        },100L);
    }

    /**
     * Reacts only when the app moves to the background; launch callbacks do nothing.
     */
    public static class BackgroundListener implements ActivityTracker.AppStateListener {
        private Context appContext;

        public BackgroundListener(Context context) {
            if (context != null) {
                appContext = context.getApplicationContext();
            }
        }

        @Override
        public void onAppStateChanged(boolean movedToBackground) {
            if (movedToBackground) {
                //Move temp selected languages to applied temp selected languages to Application Lifecycle
                LanguageSelector.migrateTemporaryLanguages(appContext);
                LanguageSelector.ensureLanguagesSelected(appContext);
                LanguageSelector.scheduleAutoSelect(appContext,"App Moved To Background");
            }
        }

        @Override
        public void onAppLaunched(boolean firstLaunch) {
        }
    }

    private static void applyLanguages(Context context,boolean autoSelect , NEWSPOINTPUBLICATIONS response) {
        // Returns quietly on a null response or context. Analytics are sent only when both the
        // temporary set and the response's language list have entries.
        if (response == null || context == null)
            return;

        Set<String> tmpSelectedLangs = SharedCacheHolder.createTracker(context).getStringSet("tmpselectedLangs", null);
        if (tmpSelectedLangs != null && tmpSelectedLangs.size() > 0
                && response.getLanguages() != null
                && response.getLanguages().size() > 0) {
            String selectedLang = "";
            // Builds a comma-joined list of localized names in the set's iteration order. Codes
            // with no matching language are skipped, so {"1","9"} with only code 1 in the response
            // yields a single name with no comma.
            for (String tmpSelectedLang : tmpSelectedLangs) {
                for (LANGUAGE language : response.getLanguages()) {
                    if (tmpSelectedLang.equalsIgnoreCase(String.valueOf(language.getLanguageCode()))) {
                        if (!TextUtils.isEmpty(selectedLang)) {
                            selectedLang += ",";
                        }
                        selectedLang += language.getLocalizedName();
                        DmpAnalytics.sendEventIfAllowed(context, "ua", "PrefLang:" + language.getLocalizedName());
                        break;
                    }
                }
            }
            PublicationsManager.PubLang currentLang = PublicationsManager.PubLang.fromPreferences(context);
             // Reports the number of temporary codes, not of matched names: {"1","9"} reports "2"
             // even if only one code matched.
             AnalyticsEvents.trackLanguageSelection(context, currentLang, "NumLang - Select", tmpSelectedLangs.size() + "");
            AnalyticsEvents.trackLanguageSelection(context, currentLang, "LangList - Select", selectedLang);
            if (autoSelect) {
                AnalyticsEvents.trackLanguageSelection(context, currentLang, "AutoLangaugeSelect", selectedLang);
            }
        }
    }

    public static void fetchPublications(Context context,boolean isFromAutoSelection) {
        // Analytics are sent only after a successful load; the error callback does nothing.
        ManagersHub.getInstance(context).loadAllPublications(new AllPublicationsManager.PublicationsListener() {
            @Override
            public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS response) {
                LanguageSelector.applySelectedLanguages(context, isFromAutoSelection, response);
            }

            @Override
            public void onPublicationsError(VolleyError error) {

            }
        });
    }

    public static void ensureLanguagesSelected(Context context){
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        Set<String> selectedLangs = preferences.getStringSet("selectedLangs", null);
        // Runs only when the key is missing entirely; a stored empty set counts as a selection.
        if(selectedLangs==null){
            initLanguages(context,false);
        }
    }

    public static void initLanguages(Context context,boolean isFromAutoSelection) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            fetchPublications(appContext, isFromAutoSelection);
            // Runs right after the load is requested. Its work reads only preferences, not the
            // load's result.
            onLanguageChanged(appContext);
        }
    }

    /**
     * <p>Copies the deep-link or city-mapped language set into the temporary selection when no temporary selection is set.</p>
     * @param context
     */
    public static void migrateTemporaryLanguages(Context context) {
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        Set<String> selectedLangs = preferences.getStringSet("tmpselectedLangs_from_deeplink", null);
        Set<String> appliedTmpSelectedlangs = preferences.getStringSet("tmpselectedLangs", null);
        // Does nothing when the temporary selection already has entries. The deep-link set takes
        // priority over the city-mapping set.
        if (appliedTmpSelectedlangs == null || appliedTmpSelectedlangs.isEmpty()) {
            if (selectedLangs != null && !selectedLangs.isEmpty()) {
                preferences.putStringSet("tmpselectedLangs", selectedLangs);
                return;
            }

            selectedLangs = preferences.getStringSet("tmpselectedLangs_from_city_mapping", null);
            if (selectedLangs != null && !selectedLangs.isEmpty()) {
                // Marks the selection as automatic; scheduleAutoSelect checks this flag before
                // logging.
                preferences.putBoolean("handle_auto_lang_selection", true);
                preferences.putStringSet("tmpselectedLangs", selectedLangs);
                SharedApplication sharedApplication = (SharedApplication) AppComponentManager.getInstance(context);
                sharedApplication.getAppConfigManager().refresh();
                return;
            }

            // When neither source has entries, the temporary set stays empty. The config refresh
            // and onLanguageChanged wait until the config manager reports ready.
            final Context appContext = context.getApplicationContext();
            ((SharedApplication) AppComponentManager.getInstance(appContext)).getAppConfigManager().runWhenReady(new Task() {
                @Override
                public void execute() {
                    SharedApplication sharedApplication = (SharedApplication) AppComponentManager.getInstance(appContext);

                    sharedApplication.getAppConfigManager().refresh();

                    onLanguageChanged(appContext);
                }
            });
        }
    }
}
