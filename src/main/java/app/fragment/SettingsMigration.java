/*
 * Copies a user's settings from the legacy SharedPreferences files "HomePageSettings",
 * "PUSH_SAVED_FEED" and "sso_user" into PreferenceStore2 keys, once per install.
 * migrateUserSettings checks a done flag and converts font size, video autoplay, image sync
 * networks, push token, selected languages and publications. It then deserializes stored
 * notification settings for migrateNotificationSettings, which writes the enabled flag, the push
 * tags and the quiet hours. A stored SSO user starts an asynchronous fetch whose success removes
 * the "sso_user" key from the new store. Finally the three old files are cleared and the done flag
 * is set.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics3.MediaSettings;
import app.callbacks.UserCallback;
import app.embed.SerialHelper;
import app.feed.AppUtils;
import app.user.ApiError;
import app.notification.NotificationChannelHelper;
import app.prefs.PreferenceStore2;
import app.sms.SsoManager;

import com.library.models.User;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.timesnews.models.DefaultSettings;
import com.ixvevel.timesnews.models.EventModel;
import com.ixvevel.timesnews.models.LanguageAndPublicationModel;
import com.ixvevel.timesnews.models.PublicationDetailModel;
import com.ixvevel.timesnews.models.PublicationModel;

import in.til.core.integrations.TILSDKExceptionDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import analytics.AnalyticsSender;
import news.app.SharedCacheHolder;

public class SettingsMigration {


    /**
     * Parse the language codes from a serialized LanguageAndPublicationModel.
     */
    private static Set<String> parseLanguageCodes(String jsonString) {
        // A LinkedHashSet keeps the codes in model order. An empty string or a failed parse gives
        // an empty set, or only the codes added before the failure.
        Set<String> languageCodes = new LinkedHashSet<String>();

        try {
            if (!TextUtils.isEmpty(jsonString)) {
                LanguageAndPublicationModel languageAndPublicationModel = (LanguageAndPublicationModel) SerialHelper.deserializeFromString(jsonString);
                if (languageAndPublicationModel != null && languageAndPublicationModel.getLanguagesPublicationModels() != null && languageAndPublicationModel.getLanguagesPublicationModels().size() > 0) {
                    for (PublicationModel model : languageAndPublicationModel.getLanguagesPublicationModels()) {
                        languageCodes.add(model.getLanguageCode());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return languageCodes;
    }

    /**
     * Parse the publication keys (languageCode:appname_eng) from a serialized PublicationModel.
     */
    private static Set<String> parsePublicationKeys(String jsonString) {
        // A HashSet, so the keys come out in no fixed order. For example, code "1" with app name
        // "Daily" gives the key "1:Daily".
        Set<String> pubKeys = new HashSet<>();

        try {
            if (!TextUtils.isEmpty(jsonString)) {
                PublicationModel publicationModel = (PublicationModel) SerialHelper.deserializeFromString(jsonString);
                if (publicationModel != null && publicationModel.getAppList() != null && publicationModel.getAppList().size() > 0) {
                    for (PublicationDetailModel appList : publicationModel.getAppList()) {
                        pubKeys.add(appList.getLanguageCode() + ":" + appList.getAppname_eng());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return pubKeys;
    }


    private static void deleteSsoUser(Context context, User user, final PreferenceStore2 store2, final String fromPrefKey2) {
        if (user != null && context != null) {
            SsoManager sm = SsoManager.getInstance(context);
            // The fetch is asynchronous, so the callback can run after migrateUserSettings has
            // returned and cleared the old files. Only onSuccess acts, and it removes the key from
            // the new store, not from the old file.
            sm.fetchUserModel(user.getTicketId(), new UserCallback() {
                @Override
                public void onSuccess() {
                    try {
                        if (store2 != null) {
                            store2.remove(fromPrefKey2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(ApiError error) {

                }

                @Override
                public void onException(TILSDKExceptionDto exception) {

                }
            });
        }
    }


    private static void migrateNotificationSettings(Context context, DefaultSettings fromSettings, PreferenceStore2 toPref) {
        if (fromSettings != null) {

            // Anything other than "0", including null, counts as enabled, because the comparison
            // is made on the constant.
            boolean isenableNotification = !"0".equalsIgnoreCase(fromSettings.getIsnotificationenable());
            toPref.putBoolean("notificationEnabled", isenableNotification);

            // The enabled flag is worked out first because the tags are applied to the push
            // component only when notifications are enabled.
            saveNotificationTags(context, fromSettings.getEvents(), isenableNotification);

            // Only "1" turns the silent period on, so null or any other value stores false.
            toPref.putBoolean("notificationSilentPeriodEnabled", "1".equalsIgnoreCase(fromSettings.getIsnightmodeon()));

            // A time that does not parse writes neither time key, because saveQuietHours swallows
            // the exception.
            saveQuietHours(context, fromSettings.getFromTime(), fromSettings.getToTime(), toPref);
        }
    }

    /**
     * Migrate old user settings to new user settings
     */
    public static void migrateUserSettings(Context activity) {
        PreferenceStore2 toPref = SharedCacheHolder.createTracker(activity);
        // check if already migrated
        boolean migrated = !toPref.getBoolean("keyUserSettingMigration", false);

        // True when the done flag is not set yet, despite the variable's name.
        if (migrated) { //not migrated

            // get old preference
            SharedPreferences fromPref = activity.getSharedPreferences("HomePageSettings", Context.MODE_PRIVATE);
            // An empty old file skips the copying, but the done flag is still set below, so the
            // check never runs again.
            if (fromPref.getAll() != null && fromPref.getAll().size() > 0) { //if preference value does not exist do not do anything

                /*
                 * Font size
                 * old key_text_size to new fontSize:
                 * 5 -> 0, 14 -> 2, anything else -> 1
                 */
                if (fromPref.contains("key_text_size")) {
                    int oldTextSize = fromPref.getInt("key_text_size", 1);
                    // For example, 5 gives 0, 14 gives 2, and 10 or 12 give 1. The default 1 is
                    // never read, because of the contains check.
                    int newTextSize = oldTextSize == 5 ? 0 : oldTextSize == 14 ? 2 : 1;
                    toPref.putInt("fontSize", newTextSize);
                }

                /*
                 * Video auto play
                 * "Never" -> 0, empty or without "," -> 1, otherwise -> 2
                 */
                if (fromPref.contains("VIDEO_PLAY_STATUS")) {
                    String autoPlayPref = fromPref.getString("VIDEO_PLAY_STATUS", "");
                    // For example, "never" gives 0, "Wifi" gives 1 and "Wifi,Mobile" gives 2.
                    int toVideoPlayPref = 1;
                    if ("Never".equalsIgnoreCase(autoPlayPref)) {
                        toVideoPlayPref = 0;
                    } else if (TextUtils.isEmpty(autoPlayPref) || !autoPlayPref.contains(",")) {
                        toVideoPlayPref = 1;
                    } else {
                        toVideoPlayPref = 2;
                    }
                    toPref.putInt("videoAutoPlay", toVideoPlayPref);
                }

                /*
                 * Sync Images
                 * key syncImages
                 */
                if (fromPref.contains("IMAGE_DOWNLOAD_STATUS")) {
                    String fromValue = fromPref.getString("IMAGE_DOWNLOAD_STATUS", "");
                    // This is the MediaSettings set itself, not a copy, so the clear and remove
                    // calls below change that shared set as well.
                    Set<String> toSyncValue = MediaSettings.syncImagesNetworks;
                    if (!TextUtils.isEmpty(fromValue)) {
                        // "no_settings" empties the set, and the removals after it find nothing to
                        // remove. For "WIFI,3G" only the 2G type is removed. The checks are
                        // case-sensitive, and an empty value stores the set unchanged.
                        if (fromValue.equalsIgnoreCase("no_settings")) {
                            toSyncValue.clear();
                        }
                        if (!fromValue.contains("WIFI")) {
                            toSyncValue.remove(MediaSettings.wifiType);
                        }
                        if (!fromValue.contains("3G")) {
                            toSyncValue.remove(MediaSettings.type3g);
                        }
                        if (!fromValue.contains("2G (always)")) {
                            toSyncValue.remove(MediaSettings.type2g);
                        }
                    }

                    toPref.putStringSet("syncImages", toSyncValue);
                }

                /*
                 * PushNotificationToken
                 * key oldPushToken
                 */
                String oldPushToken = fromPref.getString("PUSH_TOKEN", "");
                // Stored even when absent, as an empty string.
                toPref.putString("oldPushToken", oldPushToken);

                Set<String> selectedLangs = parseLanguageCodes(fromPref.getString("USER_LANGUAGES_SELECTED", ""));
                if (selectedLangs != null && selectedLangs.size() > 0) {
                    // The size check runs before "0" is removed, so a stored {"0"} saves an empty
                    // set, while {"0","1"} saves {"1"}.
                    if (selectedLangs.contains("0")) {
                        selectedLangs.remove("0");
                    }
                    AppUtils.saveSelectedLangs(activity, selectedLangs);
                }

                Set<String> selectedPub = parsePublicationKeys(fromPref.getString("USER_PUBLICATIONS_SELECTED", ""));
                // An empty result writes nothing, so any existing selectedPubs value stays.
                if (selectedPub != null && selectedPub.size() > 0) {
                    toPref.putStringSet("selectedPubs", selectedPub);
                }


                SharedPreferences pushSavedPrefeF = activity.getSharedPreferences("PUSH_SAVED_FEED", Context.MODE_PRIVATE);
                String pushSavedFeedData = pushSavedPrefeF.getString("PUSH_SAVED_FEED", "");
                if (!TextUtils.isEmpty(pushSavedFeedData)) {
                    // A null result is ignored by migrateNotificationSettings' null check.
                    DefaultSettings serilaizedSettings = (DefaultSettings) SerialHelper.deserializeFromString(pushSavedFeedData);
                    migrateNotificationSettings(activity, serilaizedSettings, toPref);
                }


                /*
                 * To delete login user if present
                 */
                SharedPreferences pref = activity.getSharedPreferences("sso_user", Context.MODE_PRIVATE);
                String sso_user = pref.getString("sso_user", "");
                if (!TextUtils.isEmpty(sso_user)) {
                    // A null user makes deleteSsoUser do nothing.
                    User savedUser = (User) SerialHelper.deserializeFromString(sso_user);
                    deleteSsoUser(activity, savedUser, toPref, "sso_user");
                }


                //clear all old user settings
                fromPref.edit().clear().apply();
                pushSavedPrefeF.edit().clear().apply();
                pref.edit().clear().apply();
            }
            // Set on every path inside the check, so the next call returns without reading the old
            // files.
            toPref.putBoolean("keyUserSettingMigration", true);// after user setting migration done don't check again
        }


    }


    /**
     * Save the user's quiet hours period
     */
    private static void saveQuietHours(Context activity, String fromTime, String toTime, PreferenceStore2 toPref) {


        try {
            // "HH" keeps the 24-hour clock that the readers of these keys expect.
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            // Parsing and then formatting again normalizes the time, e.g. "9:5" becomes "09:05". A
            // null or unparsable time throws before either key is written, so the pair is saved
            // together or not at all.
            String fromTimeFormatted = outFormat.format(outFormat.parse(fromTime));
            String toTimeFormatted = outFormat.format(outFormat.parse(toTime));

            toPref.putString("pushStartTime", fromTimeFormatted);
            toPref.putString("pushEndTime", toTimeFormatted);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Save the enabled notification tags from the settings and apply them if notifications are enabled
     */
    private static void saveNotificationTags(Context activity, ArrayList<EventModel> eventModels, boolean isNotificationEnabled) {

        // A null or empty list writes no tags and leaves the push component untouched.
        if (eventModels != null && eventModels.size() > 0) {
            Set<String> tags = new HashSet<>();
            for (EventModel model : eventModels) {
                String eventName = model.getEnglishTag();
                // Only an event whose status is "true", in any case, can add a tag. Disabled
                // events and unknown names are dropped.
                boolean isEnabled = "true".equalsIgnoreCase(model.getEventstatus());
                // Names match case-insensitively to a fixed spelling, e.g. "CRICKET" gives
                // "Cricket" and "photogallery" gives "Photo Gallery".
                if (isEnabled && "important".equalsIgnoreCase(eventName)) {
                    tags.add("Important");
                } else if (isEnabled && "business".equalsIgnoreCase(eventName)) {
                    tags.add("Business");
                } else if (isEnabled && ("entertainment".equalsIgnoreCase(eventName) || "entartainment".equalsIgnoreCase(eventName))) {
                    tags.add("Entertainment");//also accepts the misspelled tag entartainment
                } else if (isEnabled && ("news".equalsIgnoreCase(eventName))) {
                    tags.add("News");
                } else if (isEnabled && ("tech".equalsIgnoreCase(eventName))) {
                    tags.add("Tech");
                } else if (isEnabled && ("cricket".equalsIgnoreCase(eventName))) {
                    tags.add("Cricket");
                } else if (isEnabled && ("horoscope".equalsIgnoreCase(eventName))) {
                    tags.add("Horoscope");
                } else if (isEnabled && ("sports".equalsIgnoreCase(eventName))) {
                    tags.add("Sports");
                } else if (isEnabled && ("lifestyle".equalsIgnoreCase(eventName))) {
                    tags.add("LifeStyle");
                } else if (isEnabled && ("moviereview".equalsIgnoreCase(eventName))) {
                    tags.add("MovieReview");
                } else if (isEnabled && ("photogallery".equalsIgnoreCase(eventName))) {
                    tags.add("Photo Gallery");
                } else if (isEnabled && ("video".equalsIgnoreCase(eventName))) {
                    tags.add("Video");
                } else if (isEnabled && ("other sports".equalsIgnoreCase(eventName))) {
                    tags.add("Other Sports");
                } else if (isEnabled && ("top news".equalsIgnoreCase(eventName))) {
                    tags.add("Top News");
                } else if (isEnabled && ("gadgets".equalsIgnoreCase(eventName))) {
                    tags.add("Gadgets");
                } else if (isEnabled && ("cinema".equalsIgnoreCase(eventName))) {
                    tags.add("Cinema");
                } else if (isEnabled && ("social".equalsIgnoreCase(eventName))) {
                    tags.add("Social");
                } else if (isEnabled && ("astro".equalsIgnoreCase(eventName))) {
                    tags.add("Astro");
                }
            }


            PreferenceStore2 toPref = SharedCacheHolder.createTracker(activity);
            // The tags are saved even when notifications are disabled, so they are kept for later.
            toPref.putStringSet("notifcationPushTags", tags);
            toPref.putBoolean("notifcationPushTagsmigratedorfromserverset", true);


            // The cast assumes the application component is a SharedApplication.
            NotificationChannelHelper hfh = ((SharedApplication) AppComponentManager.getInstance(
                    activity)).getAdTrackingManager().getPushComponent();

            // With no push component, the tags stay saved but no channel is changed.
            if (hfh != null) {
                if (isNotificationEnabled) {
                    hfh.applyChannelTags(tags);
                } else {
                    // When notifications are disabled, the tags are not applied and this call is
                    // made instead.
                    AnalyticsSender.sendDefault(activity);
                }
            }
        }


    }


}
