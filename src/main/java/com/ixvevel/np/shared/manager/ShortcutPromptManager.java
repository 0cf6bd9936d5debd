/*
 * Counts app sessions and decides when to add a home-screen shortcut for the app. Each non-first
 * launch records session counts in preferences and allows one more check. shouldShowShortcutPrompt
 * reads the publication config and the per-version session count. Before Android O it creates the
 * shortcut directly. From O on it waits for the publication and then installs the shortcut, or, if
 * no language is chosen yet, listens for the selectedLangs preference and installs it then. The
 * broadcast receiver registered with the shortcut is removed on the next app-state change.
 */
package com.ixvevel.np.shared.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.PUBCONFIG;

import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import app.lifecycle.BaseComponent;
import app.prefs.PreferenceStore2;
import app.resources2.StringIds;
import news.app.SharedCacheHolder;
import app.feed.AppUtils;

import java.util.Set;

public class ShortcutPromptManager extends BaseComponent implements ActivityTracker.AppStateListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set once a shortcut was installed on O or later; it blocks later prompts there.
     */
    private static final String KEY_SHORTCUT_PERM_SHOWN = "KEY_SHORTCUT_PERM_SHOWN";
    /**
     * Limits the check to once per session; startNewSession resets it.
     */
    private boolean shortcutChecked;
    private ShortcutReceiver shortcutReceiver;

    public ShortcutPromptManager(Context context) {
        super(context);
        final AppComponentManager am = AppComponentManager.getInstance(getContext());
        am.getActivityTracker().addListener(this);
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    /**
     * Creates the shortcut, registers a non-exported receiver for the shortcut action and records
     * the prompt as shown. An exception is printed, and the steps after it, including the shown
     * flag, are skipped.
     */
    private void installShortcut() {
        try {
            Intent shortcutIntent = getLaunchIntent();
            Intent intent = new Intent(getContext().getResources().getString(StringIds.shortcut_action));
            AppUtils.createHomeShortcut(getContext(), shortcutIntent, intent);
            IntentFilter filter = new IntentFilter(getContext().getResources().getString(StringIds.shortcut_action));
            shortcutReceiver = new ShortcutReceiver();
            getContext().registerReceiver(shortcutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            getPreferences().putBoolean(KEY_SHORTCUT_PERM_SHOWN, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the caller should show the prompt; the once-per-session check is used up
     * only if the config enables shortcuts. Example on O or later: with an old-user threshold of 3
     * and a per-version count of 2 it returns false, while at a count of 3 it registers the
     * publication listener and returns true. Before O it creates the shortcut only while the count
     * is at most 1.
     */
    public boolean shouldShowShortcutPrompt() {
        final ManagersHub managersHub = ManagersHub.getInstance(getContext());
        PUBCONFIG pubConfig = managersHub.getPubConfig(PublicationsManager.PubLang.fromPreferences(getContext()));
        if (!shortcutChecked && pubConfig.isShortcutFunctionalityEnabled()) {
            shortcutChecked = true;

            // The key includes the SDK version, so counts start again when that value changes.
            String shortCutCountKey = String.format("%s_session_count_for_version", AppUtils.getSdkVersion());
            PreferenceStore2 preferences = getPreferences();
            long currentSessionCount = preferences.getLong(shortCutCountKey, 0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (currentSessionCount > 1)
                    return false;

                //pre oreo: no receiver is registered, the shortcut is added directly
                AppUtils.createHomeShortcut(getContext(), getLaunchIntent(), new Intent(getContext().getResources().getString(StringIds.shortcut_action)));
            } else {
                if (preferences.getBoolean(KEY_SHORTCUT_PERM_SHOWN, false))
                    return false;
                // A new-user count of -1 turns the prompt off on O and later.
                if (pubConfig.getShortcutSessionCountNewUser() == -1)
                    return false;
                if (currentSessionCount < pubConfig.getShortcutSessionCountOldUser())
                    return false;

                registerPublicationListener();
            }

            return true;
        }
        return false;
    }

    /**
     * When the publication is ready, the shortcut is installed at once if languages are selected;
     * otherwise the preference listener waits for that choice.
     */
    private void registerPublicationListener() {
        ManagersHub managersHub = ManagersHub.getInstance(getContext());
        managersHub.registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry entry, TranslationsCache feedLang) {
                if (hasLanguagesSelected(getContext())) {
                    installShortcut();
                } else {
                    getPreferences().registerListener(ShortcutPromptManager.this);
                }
            }

            @Override
            public void onConfigLoaded(String path, TranslationsCache feedLang) {

            }

            @Override
            public void onFeedAvailable(String path, MasterFeedCacheEntry entry) {

            }

            @Override
            public void onPublicationError(String path, VolleyError error) {

            }
        });
    }

    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(getContext());
    }

    public static ShortcutPromptManager getInstance(Context context) {
        AppComponentManager component = AppComponentManager.getInstance(context);
        SharedApplication ga = (SharedApplication) component;
        return ga.getShortcutPromptManager();
    }

    private Intent getLaunchIntent() {
        return getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
    }


    /**
     * Counts the session before clearing the check flag, so the next prompt check sees the new
     * count.
     */
    private void startNewSession() {
        recordSessionStart();
        shortcutChecked = false;
    }

    private boolean hasLanguagesSelected(Context context) {
        Set<String> languages = AppUtils.getSelectedLangs(context, null);
        if (languages != null && languages.size() > 0)
            return true;
        return false;
    }

    /**
     * first_session_date is written only once, while the per-version and overall counters each
     * grow by one per session.
     */
    private void recordSessionStart() {
        long sessionCount;
        String serverDate = AppUtils.getCurrentDate();
        PreferenceStore2 p = getPreferences();
        String firstSessionDate = p.getString("first_session_date", null);
        if (firstSessionDate == null) {
            p.putString("first_session_date", serverDate);
        }
        String shortCutCountKey = String.format("%s_session_count_for_version", AppUtils.getSdkVersion());
        p.putLong(shortCutCountKey, p.getLong(shortCutCountKey, 0) + 1);

        sessionCount = p.getLong("key_app_session_count", 0) + 1;
        p.putLong("key_app_session_count", sessionCount);

        updateDailySessionCount(serverDate);
    }

    /**
     * Example: two sessions on one date give session_count_daily 2, and the first session on a new
     * date resets it to 1 and clears promo_mapp_last_shown. Dates are compared ignoring case.
     */
    private void updateDailySessionCount(String serverDate) {
        int dailySessionCount;
        PreferenceStore2 p = getPreferences();
        String lastSessionDate = p.getString("last_session_date", null);
        if (!serverDate.equalsIgnoreCase(lastSessionDate)) {
            //new session for new day
            p.putString("last_session_date", serverDate);
            p.putBoolean("promo_mapp_last_shown", false);
            dailySessionCount = 1;
        } else {
            dailySessionCount = p.getInt("session_count_daily", 0) + 1;
        }
        p.putInt("session_count_daily", dailySessionCount);
    }

    /**
     * Any app-state change drops the receiver; an unregister failure is ignored and the reference
     * is still cleared.
     */
    @Override
    public void onAppStateChanged(boolean running) {
        //unregister shortcut receiver
        if (shortcutReceiver != null) {
            try {
                getContext().unregisterReceiver(shortcutReceiver);
            } catch (Exception e) {
            }
            shortcutReceiver = null;
        }
    }

    @Override
    public void onAppLaunched(boolean firstLaunch) {
        // The first launch is not counted here.
        if (!firstLaunch) {
            startNewSession();
        }
    }

    /**
     * Installs the shortcut once languages are chosen, then stops listening so this happens only
     * once.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("selectedLangs".equals(key)) {
            //prompt for shortcut
            installShortcut();

            //unregister listener
            getPreferences().unregisterListener(this);
        }
    }

    /**
     * Has no behaviour of its own; it is the receiver registered for the shortcut action.
     */
    public static class ShortcutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
