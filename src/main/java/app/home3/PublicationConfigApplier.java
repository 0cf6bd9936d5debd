/*
 * Copies settings from the publication config (PUBCONFIG) into the shared preference store.
 * refreshPublication runs loadPublicationSettings on a pool thread. Most values are written only
 * when the requested language code matches the language saved in preferences. In that case the
 * settings come from two configs: the preferred language's config and the one for the passed
 * language. Feature flags are then applied, each either switched on or having its related
 * preferences removed, and offline-download preferences are synced. The default video autoplay
 * option is stored once, the first time it is missing, whatever the language. saveTtsFlag applies
 * the same language gate to a single text-to-speech flag.
 */
package app.home3;

import android.content.Context;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.MediaSettings;
import app.attribution.PushNotificationSetup;
import app.feed.AppUtils;
import app.lifecycle.AppComponent;
import app.notification.NotificationChannelHelper;
import app.prefs.PreferenceStore2;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import news.app.SharedCacheHolder;

import java.util.HashSet;

/**
 * Applies behavioral settings coming from the {@link PUBCONFIG} response.
 */
public class PublicationConfigApplier {

    /**
     * Each feature either has its flag written true or has its whole group of related keys
     * removed. So turning a feature off in the config also wipes the user state saved for it.
     */
    private static void applyPublicationFlags(Context context, PUBCONFIG config) {
        boolean gameEnabled = config.isGameEnabled();
        boolean cricketNotif = config.isCricNotifEnabled();
        boolean gaanaEnabled = config.isGaanaEnabled();
        int gameSdkVersion = config.getGameZopMinSdkVersion();

        PreferenceStore2 store = SharedCacheHolder.createTracker(context);

        // The game flag needs both the config switch and AppUtils.isOsVersionAllowed to pass for
        // the config's minimum SDK value; if either fails, the game preferences are cleared.
        if (gameEnabled && AppUtils.isOsVersionAllowed(context, gameSdkVersion)) {
            store.putBoolean("game_enabled", true);
        } else {
            removeGamePrefs(store);
        }

        if (cricketNotif) {
            // Only reached when cricketNotif is true, so this always stores true.
            store.putBoolean("cric_notif_enabled_from_feed", cricketNotif);
        } else {
            removeCricketPrefs(store);
        }

        if (gaanaEnabled) {
            store.putBoolean("gaana_enabled", true);
        } else {
            removeGaanaPrefs(store);
        }

        // The push component can be null, in which case the channel tags are not touched;
        // otherwise it receives an empty set.
        NotificationChannelHelper channelManager = PushNotificationSetup.getInstance(context).getPushComponent();
        if (channelManager != null) {
            channelManager.applyChannelTags(new HashSet<String>());
        }
    }

    /**
     * Each remove helper does nothing when the store is null.
     */
    private static void removeCricketPrefs(PreferenceStore2 store) {
        if (store != null) {
            store.remove("key_cricket_notif_enabled");
            store.remove("cric_notif_enabled_from_feed");
        }
    }

    private static void removeGaanaPrefs(PreferenceStore2 store) {
        if (store != null) {
            store.remove("gaana_user");
            store.remove("gaana_enabled");
            store.remove("gaana_listen");
        }
    }

    private static void removeGamePrefs(PreferenceStore2 store) {
        if (store != null) {
            store.remove("key_game_notif_enabled");
            store.remove("game_played");
            store.remove("game_listing");
            store.remove("game_enabled");
        }
    }

    /**
     * Returns at once; the settings load runs later on the pool that AppComponent provides, so the
     * caller must not expect the preferences to be updated on return.
     */
    public static void refreshPublication(final Context context, final String langCode, final PublicationsManager.PubLang lang, final VolleyRequestHelper volleyRequestHelper) {
        AppComponent.from(context).executeOnPool(new Runnable() {
            @Override
            public void run() {
                loadPublicationSettings(context, langCode, lang, volleyRequestHelper);
            }
        });
    }

    /**
     * langCode must be non-null, because equalsIgnoreCase is called on it. The preferred language
     * is read fresh from preferences on every call.
     */
    public static void loadPublicationSettings(final Context context, final String langCode, final PublicationsManager.PubLang lang, final VolleyRequestHelper volleyRequestHelper) {
        PublicationsManager.PubLang preferredLang = PublicationsManager.PubLang.fromPreferences(context);
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        ManagersHub managers = ManagersHub.getInstance(context);

        // The match ignores case, so "en" against a stored "EN" passes, while any other language
        // skips the whole block.
        if (langCode.equalsIgnoreCase(preferredLang.code)) {
            // Push limit, GVM flags, EU geo recheck and rich-push refetch come from the preferred
            // config. The launcher limits, flash card flag and auto-download time come from the
            // passed language's config. The key strings below must match their readers exactly, so
            // keep them unchanged.
            PUBCONFIG preferredConfig = managers.getPubConfig(preferredLang);
            PUBCONFIG langConfig = managers.getPubConfig(lang);

            int pushNotificationLimit = preferredConfig.getPushNotificationLimit();
            int cardLetterLimit = langConfig.getLanguageCsMinSessionToDisplay();
            int cardLetterDays = langConfig.getLanguageCsDaysDiff();
            boolean flashCardEnabled = langConfig.isFeatureFlashCard();
            int autoDownloadTime = langConfig.getLanguageAutoDownloadDefaultTime();
            boolean gvmAutoPlay = preferredConfig.isGvmAutoPlayEnabled();
            boolean gvmEnabled = preferredConfig.isGvmEnabled();
            int euroDiff = preferredConfig.getEuGeoApiHit();
            long refetchDiff = preferredConfig.getRichPushImageRefetch();
            preferences.putInt("push_Limit_Server", pushNotificationLimit);
            preferences.putInt("launcher_min_count", cardLetterLimit);
            preferences.putInt("launcher_diff_days_to_dsiplay", cardLetterDays);
            preferences.putBoolean("flashCardFeaturenew", flashCardEnabled);
            preferences.putInt("auto_download_default_time", autoDownloadTime);
            preferences.putBoolean("auto_play_gvm_setting_from_server", gvmAutoPlay);
            preferences.putBoolean("gvm_enabled", gvmEnabled);
            preferences.putInt("key_euro_recheck_time_diff", euroDiff);
            preferences.putLong("key_rich_push_image_refetch", refetchDiff);
            // When GVM is off, its notification and page-open preferences are removed as well.
            if (!gvmEnabled) {
                preferences.remove("key_gvm_notif_enabled");
                preferences.remove("gvm_page_open");
            }
            applyPublicationFlags(context, preferredConfig);
            // This must follow the write of auto_download_default_time above, because
            // syncOfflineSettings falls back to that value.
            syncOfflineSettings(context, volleyRequestHelper, managers.getPublicationById(langCode));
        }

        // -1 marks "never set", so the server default is stored only once and a later user choice
        // is not overwritten. This also runs when the language does not match.
        if (preferences.getInt("videoAutoPlay", -1) == -1) {
            int defaultVideoOption = managers.getPubConfig(preferredLang).getDefaultVideoAutoPlay();
            preferences.putInt("videoAutoPlay", defaultVideoOption);
            MediaSettings.from(context).setDefaultAutoPlay(defaultVideoOption);
        }
    }

    /**
     * Writes the TTS list flag only when langCode matches the preferred language, ignoring case;
     * otherwise the stored flag stays as it was.
     */
    public static void saveTtsFlag(Context context, String langCode, PublicationsManager.PubLang lang) {
        PublicationsManager.PubLang preferredLang = PublicationsManager.PubLang.fromPreferences(context);
        ManagersHub managers = ManagersHub.getInstance(context);

        if (langCode.equalsIgnoreCase(preferredLang.code)) {
            PUBCONFIG preferredConfig = managers.getPubConfig(preferredLang);
            boolean ttsFeatureEnabled = preferredConfig.isTtsListFeatureEnabled();
            PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
            preferences.putBoolean("key_TTS_feature_flag", ttsFeatureEnabled);
        }
    }

    /**
     * With an active language, a default download time is copied in only if the user has none yet
     * and the default is not -1. For example, a default of 6 and no offlineDownloadTime stores
     * offlineDownloadTime 6 and turns on download over Wi-Fi. Without an active language, Wi-Fi
     * download is switched off.
     */
    private static void syncOfflineSettings(Context context, VolleyRequestHelper volleyRequestHelper, MasterFeedCacheEntry entry) {
        boolean show = AppUtils.hasActiveLanguage(context);
        PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);

        if (show) {
            if (!preferences.contains("offlineDownloadTime") && preferences.contains("auto_download_default_time")) {
                int defaultTime = preferences.getInt("auto_download_default_time", -1);
                if (defaultTime != -1) {
                    preferences.putInt("offlineDownloadTime", defaultTime);
                    preferences.putBoolean("offlineDownloadOnWifi", true);
                }
            }
            // Tags are fetched only while prefetchSections is absent, and only when the entry, its
            // feed and its URL set are all non-null.
            if (!preferences.contains("prefetchSections") && (entry != null) && (entry.getFeed() != null && entry.getFeed().getUrls() != null)) {
                AppUtils.fetchAllTags(context, volleyRequestHelper, entry.getFeed().getUrls().downloadTag());
            }
        } else {
            preferences.putBoolean("offlineDownloadOnWifi", false);
        }

    }
}
