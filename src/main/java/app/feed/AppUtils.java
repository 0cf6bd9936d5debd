package app.feed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.error.ErrorMap;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.data.model.master.ALLTAGS;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.TimeInterval;
import com.ixvevel.np.data.model.master.UidTagModel;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.others.LocalCityTranslationModel;
import com.ixvevel.np.data.model.others.NewsSubscription;
import com.ixvevel.np.data.model.others.ScoreDetailList;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.AdsFreeManager;
import com.ixvevel.np.shared.manager.AllPublicationsManager;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.SharedBeltaTia;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import analytics.AnalyticsEvents;
import app.attribution.CrashReporter;
import app.analytics3.AnalyticsManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.MediaSettings;
import app.analytics3.TranslationsCache;
import app.deeplink.DeeplinkData;
import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;
import app.resources5.ResourceHelper;
import language.LanguageCodes;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import app.logging2.RemoteLogger;
import network.json.ConfigurableJsonRequest;
import network.json.RawJsonPostRequest;
import app.notification.NotificationChannelHelper;
import news.app.SharedCacheHolder;
import app.user.UserProfile;
import app.image.JsonObjectRequest;
import app.image.StringRequest;
import resources.R;
import app.sms.SsoManager;
import app.prefs.PreferenceStore2;
import app.recycler.BaseFragment;
import util.StringUtil;
import app.volley.VolleyCacheManager;
import app.volley.VolleyQueueProvider;
import app.volley.VolleyRequestHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type App utils.
 */
public class AppUtils {

    /**
     * Shared generator behind randomInRange and getRandomHour; getUserGameId makes its own Random
     * instead.
     */
    public static Random random = new Random();

    /**
     * Prefix for the city-translation request URL. Only setBaseUrl writes it, from
     * refreshPublications' onPublicationReady callback, so it stays null until a publication has
     * loaded once.
     */
    private static String baseUrl;

    /**
     * Clear volley cache.
     *
     * @param context the context
     */
    public static void clearVolleyCache(final Context context) {
        try {
            // The deletion runs on a new thread so the caller returns at once. The surrounding try
            // covers only creating and starting the thread; exceptions thrown inside run() are not
            // caught here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the two Volley cache subdirectories under the app cache dir are
                    // removed; the rest of the cache is untouched, unlike clearCacheDirAsync,
                    // which deletes the whole directory.
                    File directory = new File(context.getCacheDir(), "volley");
                    if (directory.exists()) {
                        AppUtils.deleteRecursively(directory);
                    }
                    directory = new File(context.getCacheDir(), "volleyImages");
                    if (directory.exists()) {
                        AppUtils.deleteRecursively(directory);
                    }
                }
            }).start();
        } catch (final Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Gets selected langs string.
     *
     * @param context the context
     * @return the selected langs string
     */
    public static String getSelectedLangsString(final Context context) {
        // Reads through getSelectedLangs with an empty LinkedHashSet as the default and joins the
        // codes with commas, no trailing separator. Because getSelectedLangs collapses the stored
        // set to one entry, the result is normally a single code such as "3", or "" when nothing
        // is selected.
        final Set<String> lang = getSelectedLangs(context, new LinkedHashSet<>());
        final StringBuilder builder = new StringBuilder();
        final Iterator<String> iterator = lang.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Is section enabled for Lang
     *
     * @param context the context
     * @param pubLang the pub lang
     * @return whether the section is enabled
     */
    public static boolean isLangSectionEnabled(Context context, PublicationsManager.PubLang pubLang) {
        // Without a context the answer is false; otherwise it is the preview flag of the
        // publication's config from ManagersHub.
        if (context != null) {
            return ManagersHub.getInstance(context).getPubConfig(pubLang).isPubPreview();
        }
        return false;
    }

    /**
     * Start service compat.
     *
     * @param context context
     * @param intent  the intent
     */
    public static void startServiceCompat(Context context, Intent intent) {
        try {
            // From API 26 a service started while the app is in the background must go through
            // startForegroundService, and the service must then call startForeground. Any failure,
            // such as a start the platform refuses, is only logged, so callers get no signal that
            // the service did not start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Dp to pixels int.
     *
     * @param mContext the context
     * @param dp       the dp
     * @return the int
     */
    public static int dpToPixels(Context mContext, int dp) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The ratio uses the horizontal physical dpi against the 160-dpi baseline, not
        // metrics.density. Example: xdpi 480 gives ratio 3.0, so 10 dp returns Math.round(30.0) =
        // 30 px.
        float ratio = metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * ratio);
    }

    /**
     * Gets selected language names.
     *
     * @param ctx the ctx
     * @return the selected language names
     */
    public static String getSelectedLanguageNames(Context ctx) {
        // Entries are stored by refreshLanguageNames as "code:name", and the part after the first
        // colon is kept. Example: {"3:English"} gives "English". Every entry must contain a colon
        // for the [1] index to exist. A null context returns "".
        if (null == ctx) {
            return "";
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(ctx);
        final Set<String> names = tracker.getStringSet("pref_selected_language_names", Collections.EMPTY_SET);
        final StringBuilder builder = new StringBuilder();
        final Iterator<String> iterator = names.iterator();
        while (iterator.hasNext()) {
            String langName = iterator.next();
            builder.append(langName.split(":")[1]);
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        return builder.toString();

    }

    /**
     * Is unsupported device boolean.
     *
     * @param ctx the ctx
     * @return the boolean
     */
    public static boolean isUnsupportedDevice(Context ctx) {
        return false;

    }

    /**
     * Should show video prompt snackbar boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean shouldShowVideoPromptSnackbar(Context context) {
        // A false return has two causes: the flag that showInfoDialog sets once the prompt was
        // shown, or a VolleyCacheManager size of exactly 4. Otherwise the snackbar is due.
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean status = tracker.getBoolean("videopromptsnackbar", false);
        if (4 == VolleyCacheManager.getInstance().getSize()) {
            return false;
        }
        return !status;
    }

    /**
     * The URL is baseUrl + city code + "/" + display language code (default 1). Example: baseUrl
     * ".../city/", city "abc", language 3 gives ".../city/abc/3". When no city code is stored
     * nothing is sent. The display name ends up as the translated name, or falls back to the raw
     * code.
     */
    private static void fetchCityTranslation(final Context context) {
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        final String cityCode = tracker.getString("pref_city_code", "");
        if (!TextUtils.isEmpty(cityCode)) {
            String url = baseUrl + cityCode + "/" + tracker.getInt("displayLanguageCode", 1);
            Request<LocalCityTranslationModel> request = new RawJsonPostRequest<LocalCityTranslationModel>(LocalCityTranslationModel.class, url,
                    new VolleyResponse.ResponseListener<LocalCityTranslationModel>() {
                        @Override
                        public void onResponse(VolleyResponse<LocalCityTranslationModel> volleyResponse, LocalCityTranslationModel response) {
                            // With null data both branches below run: the failure flag is set and,
                            // since the name is empty, the city code itself is stored as the
                            // display name.
                            if (response.getData() == null) {
                                tracker.putBoolean("pref_city_display_Name_call_failed", true);
                            }
                            if (response instanceof LocalCityTranslationModel) {
                                String cityName = response.getData();
                                tracker.putString("pref_city_display_Name", TextUtils.isEmpty(cityName) ? cityCode : cityName);
                            }
                        }
                    },
                    new VolleyResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the raw city code becomes the display name, so
                            // readers of "pref_city_display_Name" still get a value.
                            tracker.putString("pref_city_display_Name", cityCode);
                        }
                    });
            // Caching is off, so each refresh asks the server again rather than serving an older
            // translation.
            request.setShouldCache(false);
            ComponentHolder.fromContext(context).getAnalyticsTracker()
                    .createMainLoader("CityTranslation")
                    .submit(request);
        }

    }

    /**
     * Build language name set set.
     *
     * @param context the context
     * @param data    the data
     * @return the set
     */
    public static Set<String> buildLanguageNameSet(Context context, NEWSPOINTPUBLICATIONS data) {
        // For each selected code, scans the publication languages for one with the same non-zero
        // code. It records "code:EnglishName" (the native name if the English one is empty) and
        // collects the language's ctn code into a sorted TreeSet. The break stops at the first
        // match. An exception for one language is logged and the scan continues. Example: selected
        // {"3"} and language 3 named "Lang" with ctn code "c3" give {"3:Lang"} and a saved mapping
        // "c3".
        Set<String> languages = getSelectedLangs(context, new LinkedHashSet<String>());
        final Set<String> selectedLangSet = new HashSet<>();
        if (languages != null && languages.size() > 0) {
            Set<String> categories = new TreeSet<>();
            for (String lang : languages) {
                for (LANGUAGE language : data.getLanguages()) {
                    try {
                        if (language.getLanguageCode() != 0 && String.valueOf(language.getLanguageCode()).equalsIgnoreCase(lang)) {
                            String langName = language.getLanguageNameEng();
                            if (TextUtils.isEmpty(langName)) {
                                langName = language.getLanguageName();
                            }
                            selectedLangSet.add(lang + ":" + langName);
                            if (!TextUtils.isEmpty(language.getCtnLanguageCode())) {
                                categories.add(language.getCtnLanguageCode());
                            }
                            break;
                        }
                    } catch (Exception e) {
                        RemoteLogger.printException(e);
                    }
                }
            }
            // The ctn codes are saved as the comma-joined personalized feed mapping.
            // savePersonalizedFeedMapping ignores an empty set, so the previous mapping stays when
            // no language had a ctn code.
            savePersonalizedFeedMapping(context, categories);
        }
        return selectedLangSet;
    }

    /**
     * Is time in range boolean.
     *
     * @param start        the start
     * @param end          the end
     * @param userCurrTime the user curr time
     * @return the boolean
     * @throws ParseException the parse exception
     */
    public static boolean isTimeInRange(String start, String end, String userCurrTime) throws ParseException {
        boolean valid;

        // All three arguments must be zero-padded 24-hour "HH:MM" values, 00:00 to 23:59, or
        // IllegalArgumentException is thrown. The padding is also what makes the plain string
        // comparisons below order the times correctly.
        if (!start.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9])$") ||
                !end.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9])$") ||
                !userCurrTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9])$")) {
            throw new IllegalArgumentException("Not a valid time, expecting HH:MM format");
        }
        // All three are parsed onto the same base day, so only time of day matters. curr holds the
        // start, curTime the user's time and endTime the end.
        Date now = new SimpleDateFormat("HH:mm").parse(start);
        Calendar curr = Calendar.getInstance();
        curr.setTime(now);

        Date date = new SimpleDateFormat("HH:mm").parse(userCurrTime);
        Calendar curTime = Calendar.getInstance();
        curTime.setTime(date);

        Date date1 = new SimpleDateFormat("HH:mm").parse(end);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date1);

        // When end sorts before start, the window crosses midnight. The end moves to the next day,
        // and so does the current time if it is earlier than start. Example: start 22:00, end
        // 02:00, now 01:00: now becomes next-day 01:00, which lies before next-day 02:00, so the
        // result is true. At now 03:00 the result is false.
        int diff = end.compareTo(start);
        if (diff < 0) {
            endTime.add(Calendar.DAY_OF_MONTH, 1);
            if (userCurrTime.compareTo(start) < 0) {
                curTime.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        Date x = curTime.getTime();

        // Start is inclusive and end exclusive, so equal start and end give an empty window and
        // false for every time.
        if ((x.after(curr.getTime()) || x.compareTo(curr.getTime()) == 0) && x.before(endTime.getTime())) {
            valid = true;
        } else {
            valid = false;
        }
        return valid;
    }


    /**
     * Sync notification tags.
     *
     * @param context the context
     */
    @SuppressWarnings("unchecked")
    public static void syncNotificationTags(Context context) {
        // When notifications are off, the helper receives an empty tag set. Otherwise the stored
        // push tags are topped up with the defaults from R.array.notificationTagsArray, applied
        // and saved back.
        final String[] notiArray = context.getResources().getStringArray(R.array.notificationTagsArray);
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        if (!tracker.getBoolean("notificationEnabled", true)) {
            NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
            if (helper != null) {
                Set<String> tempSet = new HashSet<>();
                helper.applyChannelTags(tempSet);
            }
        } else {
            try {
                // A missing stored set is treated as an empty one, so a first run starts from the
                // resource defaults.
                Set arraySet = tracker.getStringSet("notifcationPushTags", null);
                if (arraySet == null || arraySet.size() == 0) {
                    arraySet = new HashSet<>();
                }
                // A set with at most two tags gets every default it lacks. Larger sets are left
                // unchanged, so defaults are never re-added to them.
                if (arraySet.size() <= 2) {
                    for (int i = 0; i < notiArray.length; i++) {
                        if (!arraySet.contains(notiArray[i]))
                            arraySet.add(notiArray[i]);
                    }
                }
                NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
                if (helper != null) {
                    helper.applyChannelTags(arraySet);
                }
                tracker.putStringSet("notifcationPushTags", arraySet);
            } catch (Exception e) {
                // A failure is reported through CrashReporter; if that call itself throws, the
                // second exception is only logged.
                try {
                    CrashReporter.logException(context, e);
                } catch (Exception e1) {
                    RemoteLogger.printException(e1);
                }
            }
        }
    }

    /**
     * Gets acquisition source.
     *
     * @param context the context
     * @return the acquisition source
     */
    public static String getAcquisitionSource(Context context) {
        // Lookup order: the stored "acquisitionSource", then R.string.defaultSource, then the
        // "KEY_SINGULAR_INSTALL_SOURCE" preference. A null context returns null.
        if (context == null) {
            return null;
        }
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String source = tracker.getString("acquisitionSource", null);
        RemoteLogger.debug("GA_DEBUG1", "1 " + source);
        boolean emptyPlay = TextUtils.isEmpty(source);
        if (TextUtils.isEmpty(source)) {
            source = context.getResources().getString(R.string.defaultSource);
            source.equalsIgnoreCase("playstore");
            RemoteLogger.debug("GA_DEBUG1", "2 " + source + " " + emptyPlay);
        }
        if (TextUtils.isEmpty(source)) {
            source = tracker.getString("KEY_SINGULAR_INSTALL_SOURCE", null);
            RemoteLogger.debug("GA_DEBUG1", "3 " + source);
        }
        // The value is written back only when the stored preference was empty and a fallback
        // produced something, so later calls return it from the first lookup.
        if (!TextUtils.isEmpty(source) && emptyPlay) {
            RemoteLogger.debug("GA_DEBUG1", "4 " + source);
            tracker.putString("acquisitionSource", source);
        }
        return source;
    }

    /**
     * Gets selected language names lower.
     *
     * @param context the context
     * @return the selected language names lower
     */
    public static Set<String> getSelectedLanguageNamesLower(Context context) {
        // Unlike getSelectedLanguageNames, entries without a non-empty part after the colon are
        // skipped rather than indexed. Names are lowercased and deduplicated in a HashSet, so
        // order is not kept. Example: {"3:Lang"} gives {"lang"}.
        Set<String> nameSet = new HashSet<>();
        if (null == context) {
            return nameSet;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        final Set<String> names = tracker.getStringSet("pref_selected_language_names", Collections.EMPTY_SET);
        final Iterator<String> iterator = names.iterator();
        while (iterator.hasNext()) {
            String langName = iterator.next();
            String[] langs = langName.split(":");
            if (langs.length > 1 && !TextUtils.isEmpty(langs[1])) {
                nameSet.add(langs[1].toLowerCase());
            }
        }
        return nameSet;
    }

    /**
     * Should show subscribe prompt boolean.
     *
     * @param pubLang the pub lang
     * @param context the context
     * @param email   the email
     * @return the boolean
     */
    public static boolean shouldShowSubscribePrompt(PublicationsManager.PubLang pubLang, Context context, String email) {
        // A null context, an empty email or a tablet all rule the prompt out before any preference
        // is read.
        if (null == context) {
            return false;
        }
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        if (TextUtils.isEmpty(email) || isTablet) {
            return false;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        // The stored email, the last prompt timestamp and the dismiss count are all written by
        // updateSubscribeDismiss.
        final String storedEmail = tracker.getString("keyIsSubscribeEmail", null);
        long previousTimestamp = tracker.getLong("keyListSubscribe", 0);
        int eventCount = tracker.getInt("keyIsSubscribeDismiss", 0);
        boolean eventCountCheck = eventCount < 2;
        // Three conditions must all hold. First, there is no stored email or the timestamp is not
        // -2, the value updateSubscribeDismiss stores for a completed subscription. Second, fewer
        // than two dismissals. Third, the timestamp is -1, or the whole days since it are at least
        // the config wait. Days use integer division: 2.5 days against a wait of 3 gives 2, so
        // false. The default 0 counts from the epoch and always passes.
        return (TextUtils.isEmpty(storedEmail) || previousTimestamp != -2L) && eventCountCheck && (previousTimestamp == -1l ||
                ((System.currentTimeMillis() - previousTimestamp) / 86400000L) >= ManagersHub.getInstance(context).getPubConfig(pubLang).getNewsListSubsDaysWait());

    }


    /**
     * Sets boolean pref and sync.
     *
     * @param context the context
     * @param key     the key
     * @param val     the val
     */
    @SuppressWarnings("unchecked")
    public static void setBooleanPrefAndSync(Context context, String key, boolean val) {
        // Stores the flag, then pushes an empty tag set to the push component. No tag set is
        // rebuilt here.
        if (context != null) {
            SharedCacheHolder.createTracker(context).putBoolean(key, val);
            NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
            if (helper != null) {
                Set<String> tempSet = new HashSet<>();
                helper.applyChannelTags(tempSet);
            }
        }
    }

    /**
     * Gets advertising id.
     *
     * @param ctx the ctx
     * @return the advertising id
     */
    public static String getAdvertisingId(Context ctx) {
        // Passes true, so when no advertising ID can be read the Android ID is returned instead of
        // "".
        return getAdId(ctx, true);
    }

    /**
     * Gets selected langs.
     *
     * @param context the context
     * @param retVal  the ret val
     * @return the selected langs
     */
    public static Set<String> getSelectedLangs(Context context, Set<String> retVal) {
        // A null context returns retVal unchanged. Because retVal is also the default for the
        // stored read, callers passing null get null when no language was ever saved. Several
        // callers, such as setLanguageFromPush and fetchAndSetLanguage, use that null to mean "no
        // language chosen yet".
        if (null == context) {
            return retVal;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        final Set<String> selectedLangsIn = tracker.getStringSet("selectedLangs", retVal);

        // Only a single selected language is kept
        if (selectedLangsIn != null && selectedLangsIn.size() > 1) {
            // The first code in iteration order is kept and written back. displayLanguageCode is
            // set to that code parsed as an int, and the cached display name is removed, so
            // getDisplayLanguageName looks it up again.
            String code = selectedLangsIn.iterator().next();
            int langCode = LanguageCodes.parse(code, TextStyles.getConstantOne());
            selectedLangsIn.clear();
            selectedLangsIn.add(code);
            tracker.putStringSet("selectedLangs", selectedLangsIn);
            tracker.putInt("displayLanguageCode", langCode);
            tracker.remove("displayLanguageName");
        }

        return selectedLangsIn;
    }

    /**
     * Has language id boolean.
     *
     * @param data the data
     * @param code the code
     * @return the boolean
     */
    public static boolean hasLanguageId(final NEWSPOINTPUBLICATIONS data, int code) {
        // The int code is boxed to Integer for contains, so the map's keys must be Integer for a
        // match. Each link of the chain is null-checked, so missing data gives false.
        return data != null && data.getLanguageMap() != null && data.getLanguageMap().keySet() != null
                && data.getLanguageMap().keySet().contains(code);
    }

    /**
     * Sync push tags.
     *
     * @param context the context
     */
    @SuppressWarnings("unchecked")
    public static void syncPushTags(Context context) {
        // Nothing happens when the push component is absent. addCtnTags is applied again on top of
        // buildNotificationTags, which already ran it.
        NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
        if (helper != null) {
            Set<String> tags = buildNotificationTags(context, new HashSet<>());
            tags = addCtnTags(context, tags);
            helper.applyChannelTags(tags);
        }
    }

    /**
     * Get advertisement id.
     * If AdID is unavailable and the fallback is allowed, get Android ID
     *
     * @param context     the context
     * @param isTestDevel whether to fall back to the Android ID
     * @return the ad id
     */
    public static String getAdId(final Context context, boolean isTestDevel) {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks on Play services and is meant to be
        // called off the main thread. Every failure path below behaves the same: with isTestDevel
        // the Android ID is returned, otherwise "".
        AdvertisingIdClient.Info adInfo = null;
        String advertisingId = "";
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            advertisingId = adInfo.getId();
        } catch (IOException e) {
            if (isTestDevel) {
                advertisingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (GooglePlayServicesRepairableException e) {
            if (isTestDevel) {
                advertisingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            if (isTestDevel) {
                advertisingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (NullPointerException e) {
            if (isTestDevel)
                advertisingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            if (isTestDevel) {
                advertisingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return advertisingId;
    }

    /**
     * Create image spannable spannable string.
     *
     * @param context the context
     * @param resID   the res id
     * @param text    the text
     * @return the spannable string
     */
    public static SpannableString createImageSpannable(Context context, int resID, CharSequence text) {
        // A space is appended and the image span covers just that character. Example: "Live"
        // becomes "Live " with the span over [4, 5), so the icon sits after the text.
        final ImageSpan span = new ImageSpan(context, resID);
        final SpannableString result = new SpannableString(text + " ");
        result.setSpan(span, text.length(), text.length() + 1, 0);
        return result;
    }

    /**
     * Is valid http url boolean.
     *
     * @param uri the uri
     * @return the boolean
     */
    public static boolean isValidHttpUrl(String uri) {
        return uri != null && uri.length() != 0
                && (URLUtil.isHttpsUrl(uri) || URLUtil.isHttpUrl(uri));
    }


    /**
     * Sets flash popup tag.
     *
     * @param context the context
     * @param enable  the enable
     */
    @SuppressWarnings("unchecked")
    public static void setFlashPopupTag(Context context, boolean enable) {
        // Nothing happens without a push component. Otherwise the full tag set is rebuilt and
        // exactly one of the two flash-popup tags is left in it: "Enable Flash popup" when
        // enabled, "Later Flash popup" when not.
        NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
        if (helper != null) {
            Set<String> tags = buildNotificationTags(context, new HashSet<>());
            if (enable) {
                if (!tags.contains("Enable Flash popup")) {
                    tags.add("Enable Flash popup");
                }
                if (tags.contains("Later Flash popup")) {
                    tags.remove("Later Flash popup");
                }
            } else {
                if (!tags.contains("Later Flash popup")) {
                    tags.add("Later Flash popup");
                }
                if (tags.contains("Enable Flash popup")) {
                    tags.remove("Enable Flash popup");
                }
            }
            helper.applyChannelTags(tags);
        }
    }

    /**
     * Build notification tags.
     *
     * @param context           the context
     * @param mUrbanAirshipTags the m urban airship tags
     */
    @SuppressWarnings("unchecked")
    public static Set<String> buildNotificationTags(Context context, Set<String> mUrbanAirshipTags) {
        // A null context returns null rather than a set. The caller's set is copied first, so it
        // is not changed; null input starts from empty.
        if (null == context) {
            return null;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        Set mTags = new HashSet<>(mUrbanAirshipTags == null ? Collections.EMPTY_SET : mUrbanAirshipTags);
        // With notifications on, the stored push tags, the selected language codes and the
        // selected publication keys are merged in. With notifications off only "Opt Out" is added;
        // none of those three groups is read.
        if (tracker.getBoolean("notificationEnabled", true)) {
            //send notification tags
            final Set<String> getArraySet = tracker.getStringSet("notifcationPushTags", null);
            if (getArraySet != null) {
                mTags.addAll(getArraySet);
            }
            // Add default language tags
            Set<String> langs = getSelectedLangs(context, null);
            if (langs != null) {
                mTags.addAll(langs);
            }
            Set<String> pubPrefs = tracker.getStringSet("selectedPubs", null);
            if (pubPrefs != null) {
                Set<String> pubs = new HashSet<>();
                for (String pub : pubPrefs) {
                    pubs.add(pub);
                }
                mTags.addAll(pubs);
            }
        } else {
            if (!mTags.contains("Opt Out")) {
                mTags.add("Opt Out");
            }
        }
        // "NoLang" is recomputed on every build from the raw "selectedLangs" preference: it is
        // removed and then added back only when that preference is missing or empty.
        if (mTags.contains("NoLang")) {
            mTags.remove("NoLang");
        }
        Set<String> nogetLangs = tracker.getStringSet("selectedLangs", null);
        if (nogetLangs == null || nogetLangs.size() <= 0) {
            mTags.add("NoLang");
        }
        // A stale login tag from the input is cleared, and the current state from SsoManager's
        // stored user decides between "loggedin" and "loggedout".
        if (mTags.contains("loggedin")) {
            mTags.remove("loggedin");
        } else if (mTags.contains("loggedout")) {
            mTags.remove("loggedout");
        }
        SsoManager ssoManager = SsoManager.getInstance(context);
        UserProfile user = ssoManager.loadUser();
        if (user != null) {
            mTags.add("loggedin");
        } else {
            mTags.add("loggedout");
        }
        // Both consent tags are always cleared. One is added back only when the "eulaAccepted" key
        // exists, so a user who never answered carries neither tag.
        mTags.remove("Yesconsent");
        mTags.remove("Noconsent");
        if (tracker.contains("eulaAccepted")) {
            if (tracker.getBoolean("eulaAccepted", false)) {
                mTags.add("Yesconsent");
            } else {
                mTags.add("Noconsent");
            }
        }
        if (mTags.contains("epaper")) {
            mTags.remove("epaper");
        }

        // The photo gallery option is reapplied only when one was saved (-1 means none).
        // applyPhotoGalleryOption writes the same value back to the preference.
        int pref = tracker.getInt("key_photogallery_recent_option", -1);
        if (pref != -1) {
            mTags = applyPhotoGalleryOption(context, pref, mTags);
        }
        // Each helper in this chain takes and returns the set, and most change it in place. The
        // order matters only where tags overlap. Later steps, such as the EU consent block,
        // override what earlier ones produced.
        mTags = addCtnTags(context, mTags);
        mTags = addHaptikTags(context, mTags);
        mTags = addCricketTags(context, mTags);
        mTags = addGameTags(context, mTags);
        mTags = addGvmTags(context, mTags);
        mTags = addGaanaTags(context, mTags);
        mTags = addDeviceTags(context, mTags);
        mTags.add("v_" + getSdkVersion());
        mTags = filterTags(context, mTags);
        // Both EU consent tags are removed unconditionally and re-added together only when isInEu
        // is true and the EU terms were accepted. isInEu also reports true when its status is
        // unknown.
        mTags.remove("EU_CONSENT_GIVEN");
        mTags.remove("EU_CONSENT_NONPERSONALIZED");
        mTags.add("LootEnabledNew");
        if (isInEu(context) && tracker.getBoolean("key_is_tac_accepted_for_euro", false)) {
            mTags.add("EU_CONSENT_GIVEN");
            mTags.add("EU_CONSENT_NONPERSONALIZED");
        }
        // "listen" depends only on the key existing, not on its value.
        if (tracker.contains("key_user_listen_on")) {
            mTags.add("listen");
        }
        mTags.add("newpg");
        // Runs last so its removals cannot be undone by an earlier step.
        mTags = addNpCoinsTags(context, mTags);
        return mTags;
    }

    /**
     * Index of if contains int.
     *
     * @param text       the text
     * @param substring the substring
     * @return the int
     */
    public static int indexOfIfContains(String text, String substring) {
        // Behaves like indexOf, with -1 when absent. Example: ("abc", "c") gives 2. The contains
        // check does not change the result.
        return text.contains(substring) ? text.indexOf(substring) : -1;
    }

    /**
     * Is ads enabled boolean.
     *
     * @param mContext the context
     * @return the boolean
     */
    public static Boolean isAdsEnabled(Context mContext) {
        // A null context gives true. Otherwise the result is the video auto-play setting from
        // MediaSettings.
        Boolean adsFlag = true;
        if (mContext != null) {
            adsFlag = MediaSettings.from(mContext).isVideoAutoPlayAllowed();
        }
        return adsFlag;
    }

    /**
     * Sets sticky notification tag.
     *
     * @param context the context
     * @param enable  the enable
     */
    @SuppressWarnings("unchecked")
    public static void setSolroNexTag(Context context, boolean enable) {
        // With enable true the tag "Disabled sticky notification" is added. Tags are pushed only
        // when the set actually changes, so a call that changes nothing sends nothing.
        NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
        if (helper != null) {
            Set<String> tags = buildNotificationTags(context, new HashSet<String>());
            if (enable) {
                if (!tags.contains("Disabled sticky notification")) {
                    tags.add("Disabled sticky notification");
                    helper.applyChannelTags(tags);
                }
            } else {
                if (tags.contains("Disabled sticky notification")) {
                    tags.remove("Disabled sticky notification");
                    helper.applyChannelTags(tags);
                }
            }
        }
    }


    /**
     * Gets quiz deeplink.
     *
     * @param context the context
     * @param dl      the dl
     * @param adlp    the adlp
     * @return the quiz deeplink
     */
    public static String getQuizDeeplink(Context context, String dl, String adlp) {
        // The alternative link is used only when the preference flag is on and adlp is non-empty.
        // In every other case, including a null context, dl is returned unchanged.
        if (null == context) {
            return dl;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean val = tracker.getBoolean("key_use_alternative_quiz_deeplink", false);
        if (val && !TextUtils.isEmpty(adlp)) {
            return adlp;
        }
        return dl;
    }

    /**
     * Tablets never get an item. On phones the first entry with type 0 is returned, or null when
     * there is none or the list is null or empty.
     */
    private static WidgetUrlItem findFirstWidgetUrl(Context context, ArrayList<WidgetUrlItem> widgetUrlItemArrayList) {
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        if (!isTablet && widgetUrlItemArrayList != null && widgetUrlItemArrayList.size() > 0) {
            for (WidgetUrlItem item : widgetUrlItemArrayList) {
                if (item.getType() == 0) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * Is whatsapp installed boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isWhatsappInstalled(Context context) {
        // getPackageInfo throws NameNotFoundException for an absent package. Any exception counts
        // as not installed.
        final PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            final PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (Exception e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sets photo gallery option tags.
     *
     * @param context   the context
     * @param likeIndex the like index
     */
    @SuppressWarnings("unchecked")
    public static void setPhotoGalleryOptionTags(Context context, int likeIndex) {
        // The full tag set is rebuilt and likeIndex 1, 2 or 3 selects the gallery tag.
        // applyPhotoGalleryOption also saves likeIndex, so later builds keep it.
        NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
        if (helper != null) {
            Set<String> tags = buildNotificationTags(context, new HashSet<String>());
            tags = applyPhotoGalleryOption(context, likeIndex, tags);
            helper.applyChannelTags(tags);
        }
    }

    /**
     * Gets android id.
     *
     * @param appcontext the appcontext
     * @return the android id
     */
    public static String getAndroidId(Context appcontext) {
        // Any exception yields ""; otherwise the value comes straight from Settings.Secure.
        try {
            return Settings.Secure.getString(appcontext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Gets tmp selected langs.
     *
     * @param context the context
     * @return the tmp selected langs
     */
    @SuppressWarnings("unchecked")
    public static Set<String> getTmpSelectedLangs(Context context, Set<String> defValue) {
        // Reads the temporary selection written by saveTmpSelectedLangs and
        // setTmpLanguageFromDeeplink; a null context returns defValue.
        if (null != context) {
            return SharedCacheHolder.createTracker(context).getStringSet("tmpselectedLangs", defValue);
        }
        return defValue;
    }

    /**
     * Is in time slot boolean.
     *
     * @param mStoriesFrom the m stories from
     * @return the boolean
     */
    public static boolean isInTimeSlot(List<TimeInterval> mStoriesFrom) {
        // Each interval's "HH:mm" start and end are set on today's date. Now has its seconds
        // zeroed, and a match is inclusive at both ends. Example: 09:00–18:30 matches at 12:15 and
        // at exactly 18:30. An interval whose end is earlier than its start never matches, since
        // both lie on the same day. A null or empty list, or any parse error, returns false.
        try {
            if (mStoriesFrom != null && mStoriesFrom.size() > 0) {
                long ms = System.currentTimeMillis();
                for (TimeInterval interval : mStoriesFrom) {
                    RemoteLogger.debug("TimeInterval", "Time Slot from server START: " + interval.getStart() + " END: " + interval.getEnd());
                    String start = interval.getStart();
                    String end = interval.getEnd();
                    String[] sArray = start.split(":");
                    String[] eArray = end.split(":");
                    Calendar curr = Calendar.getInstance();
                    curr.setTimeInMillis(ms);
                    curr.set(Calendar.SECOND, 0);
                    ms = curr.getTimeInMillis();
                    Calendar calendarStart = Calendar.getInstance();
                    calendarStart.set(Calendar.HOUR_OF_DAY, Integer.valueOf(sArray[0]));
                    calendarStart.set(Calendar.MINUTE, Integer.valueOf(sArray[1]));
                    calendarStart.set(Calendar.SECOND, 0);
                    long validTimeFrom = calendarStart.getTimeInMillis();
                    Calendar calendarEnd = Calendar.getInstance();
                    calendarEnd.set(Calendar.HOUR_OF_DAY, Integer.valueOf(eArray[0]));
                    calendarEnd.set(Calendar.MINUTE, Integer.valueOf(eArray[1]));
                    calendarEnd.set(Calendar.SECOND, 0);
                    long validTimeTo = calendarEnd.getTimeInMillis();

                    if ((ms >= validTimeFrom) && (ms <= validTimeTo)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            RemoteLogger.debug("TimeInterval", "Error parsing time slot for sticky");
        }
        return false;
    }

    /**
     * Sets local city tag.
     *
     * @param context the context
     * @param enable  the enable
     */
    @SuppressWarnings("unchecked")
    public static void setLocalCityTag(Context context, boolean enable) {
        // Enabling always pushes the rebuilt set. Disabling pushes only when "Selected local city"
        // was present and has just been removed.
        NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
        if (helper != null) {
            Set<String> tags = buildNotificationTags(context, new HashSet<String>());
            if (enable) {
                if (!tags.contains("Selected local city")) {
                    tags.add("Selected local city");
                }
                helper.applyChannelTags(tags);
            } else {
                if (tags.contains("Selected local city")) {
                    tags.remove("Selected local city");
                    helper.applyChannelTags(tags);
                }
            }
        }
    }

    /**
     * Gets build type.
     *
     * @param context the context
     * @return the build type
     */
    public static String getBuildType(Context context) {
        // The OTA flag is checked before the preburn flag, so a build with both reports "ota".
        // Neither flag, or a null context, gives "".
        String buildType = "";
        if (context != null) {
            if (context.getResources().getBoolean(R.bool.isOtaBuild)) {
                buildType = "ota";
            } else if (context.getResources().getBoolean(R.bool.isPreburnBuild)) {
                buildType = "preburn";
            }
        }
        return buildType;
    }


    /**
     * Gets default language code.
     *
     * @param context the context
     * @return the default language code
     */
    public static int getDefaultLanguageCode(Context context) {
        return 0;
    }

    /**
     * This API is used to set keep screen on .
     * If true screen won't dim on playing video.
     * This api can be called only by activities attached to FragmentActivity
     *
     * @param activity
     * @param value
     */
    public static void setKeepScreenOn(FragmentActivity activity, boolean value) {
        // A null activity does nothing. Window flag failures are only logged.
        if (activity != null) {
            try {
                if (value) {
                    activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
    }

    /**
     * Side effect: the option is saved. All three gallery tags are cleared first, so at most one
     * is present afterwards. Values 1, 2 and 3 add like, dismiss and optout; any other value
     * leaves none. The passed set is changed in place and returned.
     */
    private static Set<String> applyPhotoGalleryOption(Context context, int pref, Set<String> oldSet) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        tracker.putInt("key_photogallery_recent_option", pref);
        if (oldSet.contains("Photogallery-like")) {
            oldSet.remove("Photogallery-like");
        }
        if (oldSet.contains("Photogallery-dismiss")) {
            oldSet.remove("Photogallery-dismiss");
        }
        if (oldSet.contains("Photogallery-optout")) {
            oldSet.remove("Photogallery-optout");
        }
        switch (pref) {
            case 1:
                oldSet.add("Photogallery-like");
                break;
            case 2:
                oldSet.add("Photogallery-dismiss");
                break;
            case 3:
                oldSet.add("Photogallery-optout");
                break;
        }
        return oldSet;
    }

    /**
     * Gets color compat.
     *
     * @param context       the context
     * @param drawableResId the drawable res id
     * @return the color compat
     */
    public static int getColorCompat(Context context, int drawableResId) {
        // No theme is passed, so theme attributes inside a color state list are not resolved.
        return context.getResources().getColor(drawableResId, null);
    }

    /**
     * Refresh publications.
     *
     * @param a the a
     */
    public static void refreshPublications(final Context a) {
        // Only onPublicationReady does work. It takes the city-translation URL from the loaded
        // feed as baseUrl and then fetches the city name, so this listener is the step that must
        // run before fetchCityTranslation can build a usable URL.
        ManagersHub.getInstance(a).registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onConfigLoaded(String s, TranslationsCache translationsCache) {
            }

            @Override
            public void onFeedAvailable(String s, MasterFeedCacheEntry masterFeedCacheEntry) {

            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang l, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {
                setBaseUrl(masterFeedCacheEntry.getFeed().getUrls().cityTranslationUrl());
                refreshCityName(a);
            }

            @Override
            public void onPublicationError(String s, VolleyError volleyError) {
            }
        });
    }

    /**
     * Opens the "settings" screen in FragmentContentActivity with the publication in its bundle.
     * It is used as the auto-play prompt's negative-button action.
     */
    private static void openSettingsFragment(PublicationsManager.PubLang pubLang, FragmentActivity activity, DialogInterface dialogInterface, int value) {
        Bundle bundle = BundleArgs.withPubLang(null, pubLang);
        FragmentContentActivity.start(activity, bundle, "settings", 0);
    }

    /**
     * Gets password error.
     *
     * @return the password error
     */
    public static String getPasswordError(TRANSLATIONS translations, String password) {
        // Rules are checked in order and the first failure's translated message is returned; null
        // means the password passes. Length must be 6 to 14 inclusive, with at least one lowercase
        // letter, one of !@#$%^&*() and one digit. Example: "abc12!" passes, while "abcdef1" fails
        // on the special-character rule.
        if (TextUtils.isEmpty(password)) {
            return translations.getSsoPasswordEmptyError();
        } else if (password.length() < 6 || password.length() > 14) {
            return translations.getSsoPassWordLengthError();
        } else if (!password.matches(".*[a-z]+.*")) {
            return translations.getSsoPasswordLowercaseCharError();
        } else if (!password.matches(".*[!@#$%^&*()]+.*")) {
            return translations.getSsoPasswordSpecialCharError();
        } else if (!password.matches(".*[0-9]+.*")) {
            return translations.getSsoPasswordNumberError();
        }

        return null;
    }

    /**
     * Gets current date.
     *
     * @return the current date
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Formats as day/month/two-digit year with slashes, in the device's default locale and
        // time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Gets gvm media type.
     *
     * @return the gvm media type
     */
    public static String getGvmMediaType(GVMListItem gvmListItem) {
        // Only item types 39, 38 and 4 have a label. Any other type, or a null item, gives "".
        if (gvmListItem != null) {
            if (gvmListItem.getType() == 39) {
                return "gif";
            } else if (gvmListItem.getType() == 38) {
                return "image";
            } else if (gvmListItem.getType() == 4) {
                return "video";
            }
        }
        return "";

    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sets language from push.
     *
     * @param context the context
     * @param data    the data
     */
    public static void setLanguageFromPush(Context context, DeeplinkData data) {
        // Acts only when no language was ever selected. The language comes from the push's default
        // language; failing that, from the languageId of the sub-publication key, or else the
        // publication key. fetchAndSetLanguage then validates it.
        if (null == context) {
            return;
        }
        Set<String> selectedLangs = getSelectedLangs(context, null);
        if (selectedLangs == null) {
            try {
                String langId = data.getDefLang();
                if (TextUtils.isEmpty(langId)) {
                    String pub;
                    if (data.getSubPub() != null) {
                        pub = data.getSubPub();
                    } else {
                        pub = data.getPub();
                    }
                    if (!TextUtils.isEmpty(pub)) {
                        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(pub);
                        langId = String.valueOf(pubLang.languageId);
                    }
                }
                AppUtils.fetchAndSetLanguage(context, langId);
            } catch (Exception e) {
                CrashReporter.logException(context, e);
            }
        }

    }

    /**
     * Gets language id input.
     *
     * @param context the context
     * @return the language id input
     */
    public static int getLanguageIdFromInput(Context context) {
        // Chain: current keyboard subtype locale, then a language name from LanguageNameMap, then
        // a code from the stored "code:name" map. Any failure along the way, such as a missing
        // subtype, leaves the default 1.
        int retVal = 1;
        try {
            String lang = LanguageNameMap.getInstance().getLanguageName(getInputLocale(context));
            retVal = getLanguageCodeByName(context, lang);
        } catch (Exception e) {
        }
        return retVal;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> addCtnTags(Context context, Set<String> tags) {
        // The stored value (default "normal") selects the personalisation tag: four values map to
        // "NonPersonalised" and "normalABColdStart" to "NonPersonalisedColdStart". Any other value
        // leaves the tags exactly as they were.
        String ctnTag = SharedCacheHolder.createTracker(context).getString("ctn_personalized_current_value", "normal");
        switch (ctnTag) {
            case "normal":
            case "ctn":
            case "ctnColdStart":
            case "normalAB":
                tags = updatePersonalisationTag("NonPersonalised", tags);
                break;
            case "normalABColdStart":
                tags = updatePersonalisationTag("NonPersonalisedColdStart", tags);
                break;
            default:
                break;
        }
        return tags;
    }

    /**
     * Show cricket score.
     *
     * @param mContext        the m context
     * @param mPublLangId     the m publ lang id
     * @param mScoreModel     the m score model
     * @param deeplinkCaption the deeplink caption
     */
    public static void showCricketScore(Context mContext, PublicationsManager.PubLang mPublLangId, ScoreDetailList.ScoreModel mScoreModel, String deeplinkCaption) {
        // All three arguments must be non-null or nothing happens. A deeplink caption takes
        // priority and is opened with a "Cricket" parent marker. Otherwise the resolved web link
        // opens as an HTML page with the bundle built here. The widget-entry event is tracked only
        // when a match key exists.
        if (mContext != null && mPublLangId != null && mScoreModel != null) {
            String webUrl = mScoreModel.getSeriesName();
            Bundle args = new Bundle();
            args.putBoolean("cricket_notification", true);
            String matchId = mScoreModel.getMatchKey();
            if (!TextUtils.isEmpty(matchId)) {
                AnalyticsEvents.trackNewCricket(mContext, mPublLangId, "WidgetEntry", matchId);
                args.putString("screenPath", "ScoreCard-" + matchId);
            }
            if (!TextUtils.isEmpty(deeplinkCaption)) {
                String dl = appendDeeplinkParent(deeplinkCaption, "Cricket");
                DeeplinkLauncher.openDeeplink(mContext, null, dl, "", mPublLangId.code, mPublLangId.languageId, mScoreModel.getSeriesName());
            } else if (!TextUtils.isEmpty(mScoreModel.getResolvedWebLink())) {
                DeeplinkLauncher.openHtmlPage(args, mContext, mScoreModel.getResolvedWebLink(), webUrl, false, false, mPublLangId, "Cricket");
            }
        }
    }

    /**
     * Runs only while "firstInstallVersionCode" is absent, and after it the key always exists. An
     * earlier "savedVersionCode" is copied as-is, even 0. Without one, 605 is stored, so
     * isLegacyUser treats such an install as not legacy.
     */
    private static void saveFirstInstallVersion(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        if (!tracker.contains("firstInstallVersionCode")) {
            int code = -1;
            if (tracker.contains("savedVersionCode")) {
                code = tracker.getInt("savedVersionCode", 0);
                tracker.putInt("firstInstallVersionCode", code);
            } else {
                code = 605;
            }
            if (code > 0) {
                tracker.putInt("firstInstallVersionCode", code);
            }
        }
    }

    /**
     * Gets input locale.
     *
     * @param ctx the ctx
     * @return the input locale
     */
    public static Locale getInputLocale(Context ctx) {
        // Any failure here, such as no current input subtype, surfaces as an exception that
        // getLanguageIdFromInput catches.
        InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype subtype = im.getCurrentInputMethodSubtype();
        return new Locale(subtype.getLocale());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> addCricketTags(Context mContext, Set<String> tagSet) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(mContext);
        if (tracker.contains("key_cricket_notif_enabled")) {
            if (tracker.getBoolean("key_cricket_notif_enabled", false)) {
                if (tagSet.contains("Newcricoff")) {
                    tagSet.remove("Newcricoff");
                }
                tagSet.add("Newcricon");
            } else {
                if (tagSet.contains("Newcricon")) {
                    tagSet.remove("Newcricon");
                }
                tagSet.add("Newcricoff");
            }
        } else {
            if (tagSet.contains("Newcricoff")) {
                tagSet.remove("Newcricoff");
            }
            if (tagSet.contains("Newcricon")) {
                tagSet.remove("Newcricon");
            }
        }
        return tagSet;
    }

    /**
     * Update notification check count.
     *
     * @param context the context
     */
    public static void updateNotificationCheckCount(Context context) {
        // Counts app checks only while notifications are off and cycles the card. Counts 1–3 show
        // it; the fourth check stores -6 and hides it. The following six checks (-5 to 0) stay
        // hidden, then 1 shows it again. So after three shown checks come seven hidden ones before
        // the cycle repeats.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean isEnabled = tracker.getBoolean("notificationEnabled", true);
        if (!isEnabled) {
            int pref = tracker.getInt("notif_app_check_count", 0);
            pref++;
            if (pref > 0 && pref <=3) {

                tracker.putBoolean("notif_card_shown", true);
                tracker.putInt("notif_app_check_count", pref);
            } else if(pref == 4) {
                pref = -6;
                tracker.putBoolean("notif_card_shown", false);
                tracker.putInt("notif_app_check_count", pref);

            } else {
                tracker.putBoolean("notif_card_shown", false);
                tracker.putInt("notif_app_check_count", pref);
            }
        }

    }

    /**
     * Fetch and set language.
     *
     * @param context    the context
     * @param languageId the language id
     */
    public static void fetchAndSetLanguage(Context context, final String languageId) {
        // The application context is kept so the asynchronous publication callback below holds no
        // shorter-lived context.
        final Context appContext = context.getApplicationContext();
        Set<String> selectedLangs = getSelectedLangs(appContext, null);
        if (selectedLangs == null) {
            try {
                // The id must be non-empty, not "0" and a positive integer according to isValidId.
                // When the publication list is not loaded yet it is fetched first, and a load
                // error drops the request without retry.
                if (!TextUtils.isEmpty(languageId) && !languageId.equals("0") && isValidId(languageId)) {
                    NEWSPOINTPUBLICATIONS data = ManagersHub.getInstance(appContext).getAllPublications();
                    if (data == null) {
                        ManagersHub.getInstance(appContext).loadAllPublications(new AllPublicationsManager.PublicationsListener() {
                            @Override
                            public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS data) {
                                AppUtils.onLanguagesLoaded(appContext, languageId, data);
                            }

                            @Override
                            public void onPublicationsError(VolleyError error) {

                            }
                        });
                    } else {
                        setTmpLanguageFromDeeplink(appContext, languageId, data);
                    }
                }
            } catch (Exception e) {
                CrashReporter.logException(context, e);
            }
        }

    }

    /**
     * Get the string resource for Default label
     */
    public static String getDefaultLabel(Context mContext) {
        return mContext.getString(R.string.defaultLabel);

    }

    @SuppressWarnings("unchecked")
    private static Set<String> addGvmTags(Context context, Set<String> gvmTags) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean isOpen = tracker.getBoolean("gvm_page_open", false);
        boolean isGvmPageOpen = tracker.getBoolean("gvm_enabled", false);
        if (isGvmPageOpen) {
            if (tracker.getBoolean("notificationEnabled", true)) {
                if (tracker.contains("key_gvm_notif_enabled")) {
                    if (tracker.getBoolean("key_gvm_notif_enabled", false)) {
                        gvmTags.add("gvmOn");
                    } else {
                        gvmTags.add("gvmOff");
                    }
                } else if (isOpen) {
                    gvmTags.add("gvmOn");
                }
            } else {
                gvmTags.add("gvmOff");
            }
            gvmTags.add("funnies_enabled");
        } else {
            if (gvmTags.contains("gvmOn")) {
                gvmTags.remove("gvmOn");
            }
            if (gvmTags.contains("gvmOff")) {
                gvmTags.remove("gvmOff");
            }
            if (gvmTags.contains("funnies_enabled")) {
                gvmTags.remove("funnies_enabled");
            }
        }

        return gvmTags;
    }

    /**
     * Open web link.
     *
     * @param mContext    the m context
     * @param link        the link
     * @param cc          the cc
     * @param mPublLangId the m publ lang id
     */
    public static void openWebLink(Context mContext, String link, String cc, PublicationsManager.PubLang mPublLangId) {
        // The browser package is read from R.string.chromePackage. When it is installed the link
        // goes to openUrlOrFallback; otherwise it opens as an in-app HTML page labelled
        // "webviewother".
        Resources res = mContext.getResources();
        if (AppUtils.isPackageInstalled(mContext, res.getString(R.string.chromePackage))) {
            DeeplinkLauncher.openUrlOrFallback(mContext, link, mPublLangId);
        } else {
            DeeplinkLauncher.openHtmlPage(new Bundle(), mContext, link, cc, true, false, mPublLangId, "webviewother");
        }
    }

    /**
     * The no-selection check is repeated because this can run later, after an asynchronous
     * publication load. The id must also exist in the loaded language map. Both temporary keys get
     * the same single-entry set, and the auto-selection flag is set for later handling.
     */
    private static void setTmpLanguageFromDeeplink(Context context, String languageId, NEWSPOINTPUBLICATIONS data) {
        Set<String> selectedLangs = getSelectedLangs(context, null);
        if (selectedLangs == null) {
            try {
                if (!TextUtils.isEmpty(languageId) && !languageId.equals("0") && isValidId(languageId) && hasLanguageId(data, Integer.parseInt(languageId))) {
                    PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
                    tracker.putBoolean("handle_auto_lang_selection", true);
                    Set<String> set = new LinkedHashSet<String>();
                    set.add(languageId);
                    tracker.putStringSet("tmpselectedLangs_from_deeplink", set);
                    tracker.putStringSet("tmpselectedLangs", set);
                }
            } catch (Exception e) {
                CrashReporter.logException(context, e);
            }
        }

    }

    /**
     * Items of types 1, 4, 27, 29, 17, 18, 21 or 22 and overridden items are dropped; the rest
     * keep their order. Example: types [2, 4, 5] give [2, 5]. The size is read once, so src must
     * not change while this runs.
     */
    public static List<GenericListItem> filterDisplayableItems(List<DorlaViaNewsListItem> src) {
        final int size = src.size();
        final List<GenericListItem> filtered = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final GenericListItem item = src.get(i);
            final int type = item.getType();
            if (type != 1 &&
                    type != 4 &&
                    type != 27 &&
                    type != 29 &&
                    type != 17 &&
                    type != 18 &&
                    type != 21 &&
                    type != 22 &&
                    !item.isOverridden()) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> addGaanaTags(Context context, Set<String> oldSet) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean isGaanaEnabled = tracker.contains("gaana_enabled");
        boolean isGaanaChoiceUser = tracker.getBoolean("gaana_user", false);

        String oldGaanaLang = tracker.getString("gaana_old_lang", "");
        String newGaanaLang = tracker.getString("key_gaana_lang", "");
        String gaanaListen = tracker.getString("gaana_listen", "");

        if (isGaanaEnabled) {
            oldSet.add("Gaana_enabled");
            if (isGaanaChoiceUser) {
                oldSet.add("Gaana_User");
            }
            if (!TextUtils.isEmpty(gaanaListen)) {
                oldSet.add("Gaana_Listen");
            }
            // With both an old and a new language stored, the old language tag is swapped for the
            // new one. Example: old "a", new "b" removes "Gaana_Lang_a" and adds "Gaana_Lang_b".
            // With only a new language, its tag is added.
            if (!TextUtils.isEmpty(newGaanaLang) && !TextUtils.isEmpty(oldGaanaLang)) {
                //Lets check if user has updated their language or not
                if (oldSet.contains("Gaana_Lang_" + oldGaanaLang)) {
                    oldSet.remove("Gaana_Lang_" + oldGaanaLang);
                }
                if (!oldSet.contains("Gaana_Lang_" + newGaanaLang)) {
                    oldSet.add("Gaana_Lang_" + newGaanaLang);
                }
            } else if (!TextUtils.isEmpty(newGaanaLang) && !oldSet.contains("Gaana_Lang_" + newGaanaLang)) {
                oldSet.add("Gaana_Lang_" + newGaanaLang);
            }
        } else {
            // Cleanup runs only when "Gaana_enabled" is in the set. removeGaanaTags also deletes
            // both stored language preferences.
            if (oldSet.contains("Gaana_enabled")) {
                oldSet = removeGaanaTags(context, oldSet);
            }

        }

        return oldSet;
    }

    /**
     * Open app settings.
     *
     * @param context the context
     */
    public static void openAppSettings(Context context) {
        // Opens this app's system details page. NEW_TASK is needed when the context is not an
        // activity, and the other two flags keep the settings screen out of the back stack and the
        // recents list.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


    /**
     * Gets density bucket.
     *
     * @param context the context
     * @return the density bucket
     */
    public static String getDensityBucket(Context context) {
        // Buckets by density: up to 1.0 is mdpi, up to 1.5 hdpi, up to 2.0 xhdpi, up to 3.0
        // xxhdpi, and above that xxxhdpi. Example: 2.625 gives "xxhdpi". A null context gives
        // "hdpi".
        String res = "hdpi";
        if (context != null) {
            float scaleRatio = context.getResources().getDisplayMetrics().density;
            if (scaleRatio <= 1.0) {
                res = "mdpi";
            } else if (scaleRatio > 1.0 && scaleRatio <= 1.5) {
                res = "hdpi";
            } else if (scaleRatio > 1.5 && scaleRatio <= 2.0) {
                res = "xhdpi";
            } else if (scaleRatio > 2.0 && scaleRatio <= 3.0) {
                res = "xxhdpi";
            } else if (scaleRatio > 3.0) {
                res = "xxxhdpi";
            }
        }
        return res;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> addGameTags(Context context, Set<String> oldSet) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        if (tracker.contains("game_enabled")) {
            if (tracker.getBoolean("notificationEnabled", true)) {
                boolean hasNotificationPreference = tracker.contains("key_game_notif_enabled");
                boolean notif = tracker.getBoolean("key_game_notif_enabled", false);
                boolean gameList = tracker.getBoolean("game_listing", false);
                boolean gamePlayed = tracker.getBoolean("game_played", false);
                if (hasNotificationPreference && !notif) {
                    oldSet = removeGameTags(oldSet);
                    oldSet.add("GamesOff");
                } else {
                    if (gamePlayed) {
                        oldSet.add("GamesPlay");
                    } else {
                        if (oldSet.contains("GamesPlay")) {
                            oldSet.remove("GamesPlay");
                        }
                    }
                    if (gameList) {
                        oldSet.add("GamesList");
                    } else {
                        if (oldSet.contains("GamesList")) {
                            oldSet.remove("GamesList");
                        }
                    }
                    if (oldSet.contains("GamesOff")) {
                        oldSet.remove("GamesOff");
                    }
                }
            } else {
                oldSet = removeGameTags(oldSet);
                oldSet.add("GamesOff");
            }
            oldSet.add("games_enabled");
        } else {
            oldSet = removeGameTags(oldSet);
        }

        return oldSet;
    }

    public static void openDeepLink(Context mContext, String deepLink) {
        // A null link only logs. Otherwise the link is routed through DeeplinkTransitionActivity,
        // and NEW_TASK is required because the start uses the application context.
        RemoteLogger.debug("utils", "inside openDeepLinkActivity dl =" + deepLink);
        if (deepLink != null) {
            Intent intent = new Intent(mContext.getApplicationContext(), DeeplinkTransitionActivity.class);
            intent.setData(Uri.parse(deepLink));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.getApplicationContext().startActivity(intent);

        }
        RemoteLogger.debug("utils", "exit openDeepLinkActivity ");
    }

    /**
     * Get screen height.
     *
     * @param mContext the context
     * @return the screen height
     */
    public static int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Add haptik tags.
     *
     * @param context the context
     * @param oldSet  the old set
     * @return the set
     */
    private static Set<String> addHaptikTags(Context context, Set<String> oldSet) {
        // Runs only when "is_haptik_enabled" exists. "Asstnt_Enabled" is reset to match that flag.
        // A non-empty stored tag replaces whichever of the five known stage tags was present, so
        // only the latest stage remains once it is one of them.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        if (tracker.contains("is_haptik_enabled")) {
            if (oldSet.contains("Asstnt_Enabled")) {
                oldSet.remove("Asstnt_Enabled");
            }
            if (tracker.getBoolean("is_haptik_enabled", false)) {
                oldSet.add("Asstnt_Enabled");
            }
            if (tracker.contains("key_haptik_ua_tag")) {
                String tagValue = tracker.getString("key_haptik_ua_tag", null);
                if (!TextUtils.isEmpty(tagValue)) {
                    if (oldSet.contains("Asstnt_Drop_GetStarted")) {
                        oldSet.remove("Asstnt_Drop_GetStarted");
                    }
                    if (oldSet.contains("Asstnt_Drop_OTP_Verify")) {
                        oldSet.remove("Asstnt_Drop_OTP_Verify");
                    }
                    if (oldSet.contains("Asstnt_Drop_User_Details")) {
                        oldSet.remove("Asstnt_Drop_User_Details");
                    }
                    if (oldSet.contains("Asstnt_Signed_Up")) {
                        oldSet.remove("Asstnt_Signed_Up");
                    }
                    if (oldSet.contains("Asstnt_Opt_Out")) {
                        oldSet.remove("Asstnt_Opt_Out");
                    }
                    oldSet.add(tagValue);
                }
            }
        }
        return oldSet;
    }

    /**
     * The item is serialized under "gvm_item" only when present, and the screen is started by its
     * "gmv_fragment" key.
     */
    public static void openGvmFragment(Context context, GVMListItem itemData, PublicationsManager.PubLang mPublLangId) {
        Bundle args = new Bundle();
        if (itemData != null) {
            args.putSerializable("gvm_item", itemData);
        }
        BundleArgs.withPubLang(args, mPublLangId);
        FragmentContentActivity.start(context, args, "gmv_fragment", 0);
    }

    /**
     * Gets the device id, built from the device model and the Android ID.
     *
     * @param context the context
     * @return the device id
     */
    public static String getDeviceId(Context context) {
        // Model and Android ID joined by "_", for example model "X1" and ID "abc" give "X1_abc".
        // getRequestHeaders, buildSdkParams and getEncryptedDeviceId use this value.
        return Build.MODEL + "_" + getAndroidId(context);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> addNpCoinsTags(Context context, Set<String> newSet) {
        // "mystery_bonus_enabled" is always ensured. When "NPCoins_enabled" is present it is
        // removed along with "T2C_Enabled" and every tag listed under "npcoins_ua_tag".
        Set<String> npCoinsTags = SharedCacheHolder.createTracker(context).getStringSet("npcoins_ua_tag", Collections.<String>emptySet());
        if (!newSet.contains("mystery_bonus_enabled")) {
            newSet.add("mystery_bonus_enabled");
        }

        if (newSet.contains("NPCoins_enabled")) {
            newSet.remove("NPCoins_enabled");
            newSet.remove("T2C_Enabled");
            newSet.removeAll(npCoinsTags);
        }


        return newSet;
    }

    /**
     * Show otp prefetch dialog.
     *
     * @param cont the cont
     * @param fm   the fm
     */
    public static void showOtpPrefetchDialog(Context cont, FragmentManager fm, PublicationsManager.PubLang mPublLangId) {
        // The dialog fragment comes from FragmentFactory by key and is shown without a tag. Any
        // exception is only logged.
        try {
            Bundle args = BundleArgs.withPubLang(null, mPublLangId);
            FragmentFactory.getInstance(cont).createFragment("otp_prefetch_pref_dialog", args).show(fm, null);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Get screen width int.
     *
     * @param context the context
     * @return the int
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Append frmapp param string.
     *
     * @param dl the dl
     * @return the string
     */
    public static String appendFrmappParam(String dl) {
        // Adds "frmapp=yes" unless it is already present, with "&" when the link has a query and
        // "?" otherwise. Example: "a/b?x=1" becomes "a/b?x=1&frmapp=yes". dl must not be null,
        // because the contains check runs on it.
        if (TextUtils.isEmpty(dl) || !dl.contains("frmapp=yes")) {
            if (dl.contains("?")) {
                dl = dl + "&" + "frmapp=yes";
            } else {
                dl = dl + "?" + "frmapp=yes";
            }
        }
        return dl;
    }

    /**
     * Random in range int.
     *
     * @param min the min
     * @param max the max
     * @return the int
     */
    public static int randomInRange(final int min, final int max) {
        // Both bounds are inclusive: (0, 23) calls nextInt(24) and gives 0–23. max must be at
        // least min, because nextInt throws IllegalArgumentException for a bound of 0 or less.
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Gets display language name.
     *
     * @param context the context
     * @return the display language name
     */
    public static String getDisplayLanguageName(Context context) {
        // The cached name is preferred. When it is missing, the name is looked up for the display
        // code (default 1) and cached. Only the returned copy is capitalized: a stored "english"
        // from saveLanguageMap is returned as "English".
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String name = tracker.getString("displayLanguageName", "");
        if (TextUtils.isEmpty(name)) {
            int userSetlang = tracker.getInt("displayLanguageCode", 1);
            name = getLanguageNameForCode(context, userSetlang);
            tracker.putString("displayLanguageName", name);
        }
        if (!TextUtils.isEmpty(name)) {
            String first = name.substring(0, 1).toUpperCase();
            String rest = name.substring(1);
            name = first + rest;
        }
        return name;
    }

    /**
     * Gets user game id.
     *
     * @param context the context
     * @return the user game id
     */
    public static String getUserGameId(Context context) {
        // The id is created once from the MD5 hex of nanoTime plus a random 0–9999, then stored,
        // so later calls return the same value. A null context, or a hash that comes back empty,
        // returns "" without storing.
        if (context != null) {
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
            String userID = tracker.getString("user_game_id", "");
            if (!TextUtils.isEmpty(userID)) {
                return userID;
            }
            try {
                String md5input = String.valueOf(System.nanoTime()) + new Random().nextInt(10000);
                if (!TextUtils.isEmpty(md5input)) {
                    String deviceId = md5Hex(md5input);
                    if (!TextUtils.isEmpty(deviceId)) {
                        tracker.putString("user_game_id", deviceId);
                        return deviceId;
                    }
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }

        }
        return "";
    }

    /**
     * Removes all four game tags; it is called whenever games are off or disabled.
     */
    private static Set<String> removeGameTags(Set<String> oldSet) {
        if (oldSet.contains("GamesPlay")) {
            oldSet.remove("GamesPlay");
        }
        if (oldSet.contains("GamesList")) {
            oldSet.remove("GamesList");
        }
        if (oldSet.contains("GamesOff")) {
            oldSet.remove("GamesOff");
        }
        if (oldSet.contains("games_enabled")) {
            oldSet.remove("games_enabled");
        }
        return oldSet;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getDrawableCompat(Resources resources, int id) {
        // No theme is passed, so theme attributes in the drawable are not resolved.
        return resources.getDrawable(id, null);
    }

    /**
     * Gets the display language code, falling back to the current publication's language.
     *
     * @param context the context
     * @return the language code
     */
    public static int getLanguageCode(Context context) {
        // getLanguageCodeOrDefault lets a stored display language win. Otherwise the current
        // publication's language is used, or the resource default when no publication is stored.
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
        if (pubLang == null) {
            int defVal = context.getResources().getInteger(R.integer.defaultLanguageCode);
            return getLanguageCodeOrDefault(context, defVal);
        }
        return getLanguageCodeOrDefault(context, pubLang.languageId);
    }

    /**
     * A null context returns the set unchanged. Otherwise the language tags for both stored names,
     * the three Gaana flags and both language preferences are cleared, so a later enable starts
     * with no language.
     */
    private static Set<String> removeGaanaTags(Context context, Set<String> oldSet) {
        if (context == null) {
            return oldSet;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String oldGaanaLang = tracker.getString("gaana_old_lang", "");
        String newGaanaLang = tracker.getString("key_gaana_lang", "");
        //In this case Gaana is now disabled, so remove all the tags added
        if (oldSet.contains("Gaana_Lang_" + oldGaanaLang)) {
            oldSet.remove("Gaana_Lang_" + oldGaanaLang);
        }
        if (oldSet.contains("Gaana_Lang_" + newGaanaLang)) {
            oldSet.remove("Gaana_Lang_" + newGaanaLang);
        }
        if (oldSet.contains("Gaana_User")) {
            oldSet.remove("Gaana_User");
        }
        if (oldSet.contains("Gaana_enabled")) {
            oldSet.remove("Gaana_enabled");
        }
        if (oldSet.contains("Gaana_Listen")) {
            oldSet.remove("Gaana_Listen");
        }

        tracker.remove("gaana_old_lang");
        tracker.remove("key_gaana_lang");

        return oldSet;
    }

    /**
     * Adding 0x100 forces three hex digits and substring(1) keeps the low two, so leading zeros
     * survive. Example: byte 0x0A gives "10a", then "0a". The output is always two characters per
     * byte.
     */
    private static String bytesToHex(byte[] messageDigest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : messageDigest) {
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return (sb.toString()).toLowerCase();
    }

    /**
     * Gets language code or default.
     *
     * @param defaultCode the default code
     * @return the language code or default
     */
    public static int getLanguageCodeOrDefault(Context context, int defaultCode) {
        // -1 marks that no display language is stored, so it can never be returned as a code.
        int code = SharedCacheHolder.createTracker(context).getInt("displayLanguageCode", -1);
        if (code != -1) {
            return code;
        }
        return defaultCode;
    }

    /**
     * Remove prefs void.
     *
     * @param context the context
     * @param keys    the keys
     */
    public static void removePrefs(Context context, String[] keys) {
        // keys must be a non-null array; each key is removed on its own.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        for (String key : keys) {
            tracker.remove(key);
        }
    }

    /**
     * Normalize url string.
     *
     * @param url the url
     * @return the string
     */
    public static String normalizeUrl(String url) {
        try {
            URL newUrl = new URL(url);
            URI uri = new URI(newUrl.getProtocol(),
                    newUrl.getUserInfo(), newUrl.getHost(), newUrl.getPort(),
                    newUrl.getPath(), newUrl.getQuery(), newUrl.getRef());

            return uri.toURL().toString();
        } catch (Exception e) {
            RemoteLogger.printException(e);
            return url;
        }
    }

    /**
     * Gets current language name.
     *
     * @param context the context
     * @return the current language name
     */
    public static String getCurrentLanguageName(Context context) {
        // Uses getLanguageCode's order (display preference, current publication, resource default)
        // and then the stored name map.
        int langCode = getLanguageCode(context);
        return getLanguageNameForCode(context, langCode);
    }

    /**
     * Save personalized feed mapping.
     *
     * @param context        the context
     * @param pNewsCaptionId the n news caption ids
     */
    public static void savePersonalizedFeedMapping(Context context, Set<String> pNewsCaptionId) {
        // Joins in the set's iteration order; buildLanguageNameSet passes a TreeSet, so codes
        // arrive sorted. Example: {"a", "b"} stores "a,b". A null or empty set keeps the previous
        // mapping.
        if (context != null && pNewsCaptionId != null && pNewsCaptionId.size() > 0) {
            String tempNewsCaptions = "";
            for (String sectionId : pNewsCaptionId) {
                if (TextUtils.isEmpty(tempNewsCaptions)) {
                    tempNewsCaptions = sectionId;
                } else {
                    tempNewsCaptions = tempNewsCaptions + "," + sectionId;
                }
            }
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
            tracker.putString("personalized_feed_mapping", tempNewsCaptions);
        }
    }

    /**
     * Gets the RSA-encrypted device id, cached in preferences.
     *
     * @param context the context
     * @return the encrypted device id
     */
    public static String getEncryptedDeviceId(Context context) {
        // A cached value is returned whenever present, so the stored ciphertext stays the same
        // across calls.
        String deviceID = getDeviceId(context);
        PreferenceStore2 preferenceStore2 = SharedCacheHolder.createTracker(context);
        String encryptedId = preferenceStore2.getString("key_encrypted_device_id", "");
        if (!TextUtils.isEmpty(encryptedId)) {
            return encryptedId;
        }
        try {
            // Encrypts with the built-in RSA public key and PKCS#1 v1.5 padding. That padding is
            // randomized, so re-encrypting would give a different hex string each time, which is
            // why the first result is stored. Any failure returns "" and stores nothing.
            byte[] input = deviceID.getBytes();
            BigInteger mod = new BigInteger("98934414844637753265523060404905914897364188981397020156787059139491561977644707854217953723399628056245147242783145399191825066862405032912850067799741009565571204625193735194032719020574252370061308430724643920598928163285475046425273527905192455461381916818133569129208969945626625522173997634375727595463");
            BigInteger exp = new BigInteger("65537");
            PublicKey publicKey = AppUtils.buildRsaPublicKey(mod, exp);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedId = bytesToHex(cipher.doFinal(input));
            preferenceStore2.putString("key_encrypted_device_id", encryptedId);
            return encryptedId;
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return "";
    }

    /**
     * Hashes the string with MD5 and appends each byte as the hex form of its unsigned value.
     * Empty input or any failure gives "".
     */
    private static String md5Hex(String message) {
        try {
            if (!TextUtils.isEmpty(message)) {
                MessageDigest md =
                        MessageDigest.getInstance("MD5");
                md.update(message.getBytes());
                byte[] b = md.digest();
                StringBuilder sb = new StringBuilder();
                for (byte value : b) {
                    sb.append(Integer.toHexString(value & 0xff));
                }
                return sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            RemoteLogger.printException(e);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return "";
    }

    /**
     * Gets selected langs joined by the separator, or "1" when none is selected
     *
     * @param context   the context
     * @param separator the separator
     * @return the selected langs string
     */
    public static String getSelectedLangsJoinedDefault(Context context, String separator) {
        // "1" is the default when nothing remains after joinSelectedLangs drops "0".
        return joinSelectedLangs(context, separator, "1");
    }

    /**
     * Refresh language map.
     *
     * @param a the a
     */
    public static void refreshLanguageMap(final Context a) {
        if (null != a) {
            // Loads the publication list and saves the "code:name" map from it. Errors are ignored
            // and the old map stays.
            ManagersHub.getInstance(a).loadAllPublications(new AllPublicationsManager.PublicationsListener() {
                @Override
                public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS data) {
                    saveLanguageMap(a, data);
                }

                @Override
                public void onPublicationsError(VolleyError error) {

                }
            });
        }

    }

    /**
     * Index after int.
     *
     * @param text       the text
     * @param substring the substring
     * @return the int
     */
    public static int indexAfter(String text, String substring) {
        // Returns the index just past the first match, for example ("ab=cd", "=") gives 3. When
        // absent it returns 0, not -1, so the caller starts from the beginning.
        return text.contains(substring) ? text.indexOf(substring) + substring.length() : 0;
    }

    /**
     * Join selected langs string.
     *
     * @param context the context
     * @param seperator the seperator
     * @return the string
     */
    public static String joinSelectedLangs(Context context, String seperator,String defaultVal) {
        // "0" is removed before joining. Example: {"3"} with "|" gives "3"; an empty selection
        // gives defaultVal.
        Set<String> langSet = getSelectedLangs(context, new LinkedHashSet<String>());
        if (langSet.contains("0")) {
            langSet.remove("0");
        }
        if (langSet.size() > 0) {
            return StringUtil.join(langSet, seperator);
        } else {
            return defaultVal;
        }
    }

    /**
     * Save language map.
     *
     * @param context the context
     * @param data    the data
     */
    public static void saveLanguageMap(Context context, NEWSPOINTPUBLICATIONS data) {
        //store locally
        try {
            // Each language becomes "code:lowercase name", using the English name or else the
            // native one, and the whole set replaces the stored map. A failure such as a null name
            // is logged and the previous map stays. getLanguageNameForCode and
            // getLanguageCodeByName read this map.
            final List<LANGUAGE> language = data.getLanguages();
            if (null != language) {
                Set<String> tStringSet = new HashSet<>();
                String tempDorlaviaName = null;
                for (LANGUAGE lang : language) {
                    tempDorlaviaName = lang.getLanguageNameEng();
                    if (TextUtils.isEmpty(tempDorlaviaName)) {
                        tempDorlaviaName = lang.getLanguageName();
                    }
                    tStringSet.add(lang.getLanguageCode() + ":" + tempDorlaviaName.toLowerCase());
                }
                PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
                tracker.putStringSet("key_all_lang_map", tStringSet);
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Gets error message.
     *
     * @param context      the context
     * @param languageCode the language code
     * @param errorCode    the error code
     * @return the error message
     */
    public static String getErrorMessage(Context context, int languageCode, int errorCode) {
        // Codes in a group share one message: 405/406, 407/408, 414/424/425, 417/419 and 429/433.
        // 4015 returns null, so showErrorMessage shows nothing for it. Any other code falls back
        // to the 4004 message. Translations for languageCode must exist.
        TRANSLATIONS translationsModel = ManagersHub.getInstance(context).getTranslationsById(languageCode);
        switch (errorCode) {
            case 402:
                return translationsModel.getError402();
            case 403:
                return translationsModel.getError403();
            case 405:
            case 406:
                return translationsModel.getError405();
            case 407:
            case 408:
                return translationsModel.getError407();
            case 414:
            case 424:
            case 425:
                return translationsModel.getError414();
            case 415:
                return translationsModel.getError415();
            case 417:
            case 419:
                return translationsModel.getError417();
            case 418:
                return translationsModel.getError418();
            case 420:
                return translationsModel.getError420();
            case 421:
                return translationsModel.getError421();
            case 422:
                return translationsModel.getError422();
            case 423:
                return translationsModel.getError423();
            case 429:
            case 433:
                return translationsModel.getError429();
            case 430:
                return translationsModel.getError430();
            case 4001:
                return translationsModel.getError4001();
            case 4015:
                return null;
        }
        return translationsModel.getError4004();
    }

    /**
     * Gives a label only while the welcome tutorial is still pending (default true): "olduser" for
     * legacy installs, "newUser" otherwise, and null afterwards. isLegacyUser also records the
     * first install version as a side effect.
     */
    private static String getWelcomeUserType(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean isWelcomePage = tracker.getBoolean("key_show_welcome_tutorial", true);
        boolean isLegacyUser = AppUtils.isLegacyUser(context);
        if (isWelcomePage && !isLegacyUser) {
            return "newUser";
        } else if (isWelcomePage && isLegacyUser) {
            return "olduser";
        }
        return null;
    }

    /**
     * Refresh language names.
     *
     * @param a the a
     */
    public static void refreshLanguageNames(final Context a) {
        // After the publication list loads, the selected-language "code:name" set is rebuilt and
        // stored; buildLanguageNameSet also saves the personalized feed mapping. Errors are
        // ignored.
        ManagersHub.getInstance(a).loadAllPublications(new AllPublicationsManager.PublicationsListener() {

            @Override
            public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS data) {
                PreferenceStore2 tracker = SharedCacheHolder.createTracker(a);
                final Set<String> names = buildLanguageNameSet(a, data);
                tracker.putStringSet("pref_selected_language_names", names);
            }

            @Override
            public void onPublicationsError(VolleyError error) {

            }
        });

    }

    /**
     * Gets stored value.
     *
     * @param mContext the context
     * @return the stored value
     */
    public static String getStoredValue(Context mContext) {
        // Returns the store's last value, or "" when it is null, empty or the read fails.
        String stringToEncrypt = null;
        try {
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(mContext);
            stringToEncrypt = tracker.getLastValue();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        if (TextUtils.isEmpty(stringToEncrypt)) {
            return "";
        }
        return stringToEncrypt;
    }

    /**
     * Gets app version string
     *
     * @return the app version code
     */
    public static String getAppVersionName() {
        try {
            return Integer.toString(605);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return "100";
    }

    /**
     * Save gallery config.
     *
     * @param a               the a
     * @param galleryOptions the option
     */
    public static void saveGalleryConfig(final Context a, final String galleryOptions) {
        String encryptedDeviceId = null;
        if (!TextUtils.isEmpty(encryptedDeviceId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", encryptedDeviceId);
                jsonObject.put("config", galleryOptions);
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://feeds.example/user/saveGalleryConfig", jsonObject, new VolleyResponse.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(VolleyResponse<JSONObject> jsonObjectVolleyResponse, JSONObject jsonObject) {
                    try {
                        if (jsonObjectVolleyResponse.isSuccess()) {
                            String msg = jsonObject.getString("message");
                            if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("OK")) {
                                PreferenceStore2 tracker = SharedCacheHolder.createTracker(a);
                                tracker.putBoolean("key_photogallery_optout_uploaded", true);
                            }

                        }
                    } catch (JSONException e) {
                    }
                }
            }, new VolleyResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    return params;
                }
            };
            NetworkComponent.networkFactoryFor(a).createMainLoader("PhotoGallery").submit(request);
        }
    }

    /**
     * Package-private; only refreshPublications calls it, on the publication-ready callback.
     */
    static void setBaseUrl(String baseUrl) {
        AppUtils.baseUrl = baseUrl;
    }

    /**
     * FVersion
     *
     * @return the fVersion
     */
    public static String getFvVersion() {
        try {

            return Integer.toString(601);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return "";
    }

    /**
     * Gets sdk version.
     *
     * @return the sdk version
     */
    public static String getSdkVersion() {
        try {

            return "5.0.0.5";
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return "1.0.0";
    }

    /**
     * Forwards the referrer only with a context, a DmpManager instance and a non-empty referer.
     */
    public static void addDmpReferer(Context ctx, String referer) {
        if (null != ctx) {
            final DmpManager dmpManager = DmpManager.getInstance();
            if (null != dmpManager && !TextUtils.isEmpty(referer)) {
                dmpManager.addReferer(referer);
            }
        }
    }

    /**
     * Saves the city as the selected city code. The name is also the display name when
     * languageId is the display language, the language that display names are fetched in.
     */
    public static void saveCityName(int languageId, Context context, String city) {
        // The city code is always saved. It becomes the display name only when languageId equals
        // the display language. Example: display 3 and languageId 3 store both, while languageId 1
        // stores the code only and leaves the name to fetchCityTranslation.
        if (context == null || TextUtils.isEmpty(city)) {
            return;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        tracker.putString("pref_city_code", city);
        if (tracker.getInt("displayLanguageCode", 1) == languageId) {
            tracker.putString("pref_city_display_Name", city);
        }
    }

    /**
     * Refresh city name.
     *
     * @param context the context
     */
    static void refreshCityName(Context context) {
        // Package-private wrapper; refreshPublications' callback calls it after setting baseUrl.
        fetchCityTranslation(context);
    }

    /**
     * Gets first language code.
     *
     * @param context the context
     * @return the first language code
     */
    public static int getFirstLanguageCode(Context context) {
        // Returns the first selected code parsed as an int; the stored code must be numeric. With
        // no selection it returns the resource default, and with a null context -1.
        if (context != null) {
            Set<String> langSet = getSelectedLangs(context, new LinkedHashSet<String>());
            if (langSet.size() > 0) {
                String lang = null;
                Iterator<String> iterator = langSet.iterator();
                if (iterator.hasNext()) {
                    lang = iterator.next();
                }
                return Integer.parseInt(lang);
            } else {
                return context.getResources().getInteger(R.integer.defaultLanguageCode);
            }
        }
        return -1;
    }

    public static String getUserTypeLabel(Context context) {
        return getWelcomeUserType(context);
    }

    /**
     * Sends nothing unless a phone widget item has a change URL, the "change language" flag is
     * pending and a subscription email is stored.
     */
    public static void subscribeToNewsletter(Context context, VolleyRequestHelper tracker, ArrayList<WidgetUrlItem> data) {
        WidgetUrlItem item = findFirstWidgetUrl(context, data);
        if (item != null && !TextUtils.isEmpty(item.getSubscribeChangeUrl())) {
            PreferenceStore2 preferenceStore = SharedCacheHolder.createTracker(context);
            boolean isSubscribeLanguage = preferenceStore.getBoolean("key_change_language_subscribe", false);
            String emailId = preferenceStore.getString("keyIsSubscribeEmail", null);

            if (isSubscribeLanguage && !TextUtils.isEmpty(emailId)) {
                Set<String> langSet = getSelectedLangs(context, new LinkedHashSet<String>());
                // The placeholder becomes the selected codes joined with "|", and an "adhoc=true"
                // query parameter is added for ad-hoc changes.
                String url = item.getSubscribeChangeUrl().replaceAll("<language_id>", StringUtil.join(langSet, "|"));
                boolean isChange = preferenceStore.getBoolean("keyIsSubscribeEmailAdHoc", false);
                if (isChange) {
                    Uri uri = Uri.parse(url);
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("adhoc", "true");
                    uri = builder.build();
                    url = uri.toString();
                }
                ConfigurableJsonRequest configurableJsonRequest = new ConfigurableJsonRequest<>(NewsSubscription.class, url, 1, new VolleyResponse.ResponseListener<NewsSubscription>() {
                    @Override
                    public void onResponse(VolleyResponse<NewsSubscription> volleyResponse, NewsSubscription model) {
                        // Only a successful response clears the pending flag, so after an error
                        // the next call sends the request again.
                        preferenceStore.remove("key_change_language_subscribe");
                        preferenceStore.putString("key_sendpal_language_debug", StringUtil.join(langSet, "|"));
                    }
                }, new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
                // Headers carry the email and the item's two subscribe URLs. The request body
                // comes from getEmptyPayload. Caching is off and priority is HIGH, and the
                // caller's helper submits it.
                configurableJsonRequest.setHeaders(AppUtils.buildWidgetParams(item, emailId));
                configurableJsonRequest.setBody(AppUtils.getEmptyPayload(context));
                configurableJsonRequest.setContentType("application/json; charset=UTF-8");
                configurableJsonRequest.setShouldCache(false);
                configurableJsonRequest.setCacheType(1);
                configurableJsonRequest.setPriority(Request.Priority.HIGH);
                tracker.submit(configurableJsonRequest);
            }
        }
    }

    /**
     * Package-private; runs after fetchAndSetLanguage's deferred publication load.
     */
    static void onLanguagesLoaded(Context context, String languageId, NEWSPOINTPUBLICATIONS data) {
        setTmpLanguageFromDeeplink(context, languageId, data);
    }

    /**
     * Gets ajusted font size.
     *
     * @param mContext the context
     * @param fontSize the font size
     * @return the ajusted font size
     */
    public static float getAdjustedFontSize(Context mContext, float fontSize) {
        // The stored size (default 1) adds 5, 9 or 14 to the base size. Example: 12 with the
        // default gives 21. Other stored values return the size unchanged.
        int value = SharedCacheHolder.createTracker(mContext).getInt("fontSize", 1);
        float finalFontSize = fontSize;
        switch (value) {
            case 0:
                finalFontSize = fontSize + 5;
                break;
            case 1:
                finalFontSize = fontSize + 9;
                break;
            case 2:
                finalFontSize = fontSize + 14;
                break;

        }
        return finalFontSize;
    }

    /**
     * The manufacturer tag is added when Build.MANUFACTURER contains the literal or equals it
     * ignoring case. "Xiaomi_Enabled" is always added, and "Test_Apk" only on test builds. A null
     * context adds nothing.
     */
    private static Set<String> addDeviceTags(Context context, Set<String> tags) {
        if (context != null) {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)
                    && (manufacturer.contains("xiaomi") || manufacturer.equalsIgnoreCase("xiaomi"))) {
                tags.add("Xiaomi_Device");
            }
            tags.add("Xiaomi_Enabled");
            boolean isTestApk = context.getResources().getBoolean(R.bool.isTestBuild);
            if (isTestApk) {
                tags.add("Test_Apk");
            }

        }

        return tags;
    }

    /**
     * Upload survey.
     *
     * @param a          the a
     * @param ratingVal  the rating val
     * @param url        the url
     * @param key        the key
     * @param suverey_id the suverey id
     */
    public static void uploadSurvey(final Context a, final int ratingVal, final String url, final String key, final String suverey_id) {
        // Nothing is sent unless url, key and survey id are all non-empty. The POST form carries
        // "surveyid" plus key mapped to the rating, for example key "q1" with rating 4 sends q1=4.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(suverey_id)) {
            Request<String> request = new StringRequest(Request.Method.POST, url, new VolleyResponse.ResponseListener() {
                @Override
                public void onResponse(VolleyResponse response, Object rData) {
                    try {
                        JSONObject object = new JSONObject(rData.toString());
                        // optString gives "" for a missing "msg", so only a response without a
                        // message marks the survey as uploaded. Non-JSON responses are logged.
                        String msg = object.optString("msg");
                        if (TextUtils.isEmpty(msg)) {
                            PreferenceStore2 tracker = SharedCacheHolder.createTracker(a);
                            tracker.putBoolean("key_nps_survey_uploaded", true);
                        }
                    } catch (JSONException e) {
                        RemoteLogger.printException(e);
                    }

                }
            }, new VolleyResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> params = new HashMap<>();
                    params.put("surveyid", suverey_id);
                    params.put(key, String.valueOf(ratingVal));
                    return params;
                }
            };
            request.setShouldCache(false);
            ComponentHolder.fromContext(a).getAnalyticsTracker()
                    .createMainLoader("Survey")
                    .submit(request);
        }

    }

    /**
     * Replace lang placeholdrs.
     *
     * @param url     the url
     * @return the api url
     */
    public static String replaceLangPlaceholders(Context context, String url) {
        // "<langid>" becomes the selected codes joined with commas and is left in place when none
        // are selected. "<userlang>" becomes the display code when it is 0 or more. Example:
        // "a?l=<langid>&u=<userlang>" with {"3"} and display 3 gives "a?l=3&u=3".
        if (url.contains("<langid>")) {
            Set<String> langs = getSelectedLangs(context, null);
            String lstr = null;

            if (langs != null && langs.size() > 0) {

                for (String lang : langs) {
                    if (TextUtils.isEmpty(lstr)) {
                        lstr = lang;
                    } else {
                        lstr = lstr + "," + lang;
                    }
                }
            }
            if (!TextUtils.isEmpty(lstr)) {
                url = url.replace("<langid>", lstr);
            }
        }
        if (url.contains("<userlang>")) {
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
            int ulang = tracker.getInt("displayLanguageCode", -1);
            if (ulang >= 0) {
                url = url.replace("<userlang>", String.valueOf(ulang));
            }
        }
        return url;
    }

    /**
     * Gets request headers.
     *
     * @param context the context
     * @return the request headers
     */
    public static Map<String, String> getRequestHeaders(Context context) {
        // Every request gets the fixed "Authorization" value and the model-plus-Android-ID device
        // id.
        Resources res = context.getResources();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Yes");
        headers.put("X-PRIMARY", getDeviceId(context));
        return headers;
    }

    /**
     * Show error message.
     *
     * @param context      the context
     * @param languageCode the language code
     * @param errorCode    the error code
     */
    public static void showErrorMessage(final Context context, int languageCode, int errorCode) {
        // Shows nothing when the mapped message is null (code 4015) or empty.
        String message = getErrorMessage(context, languageCode, errorCode);
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showToast(languageCode, context, message);
        }
    }

    /**
     * Fetch all tags.
     *
     * @param a             the a
     * @param trackerHelper the tracker helper
     * @param tagsurl       the tagsurl
     */
    public static void fetchAllTags(final Context a, VolleyRequestHelper trackerHelper, String tagsurl) {
        // Placeholders are resolved before the request. On success, the uids of the selected tags
        // replace "prefetchSections". A null or empty tag map leaves the old value. No error
        // listener is given, so failures only skip the update.
        if (!TextUtils.isEmpty(tagsurl)) {
            tagsurl = AppUtils.replaceLangPlaceholders(a, tagsurl);
            RemoteLogger.debug("tagsurl", tagsurl);
            Request<ALLTAGS> request = new RawJsonPostRequest<ALLTAGS>(ALLTAGS.class, tagsurl,
                    new VolleyResponse.ResponseListener<ALLTAGS>() {
                        @Override
                        public void onResponse(VolleyResponse<ALLTAGS> volleyResponse, ALLTAGS allTags) {
                            if (allTags != null) {
                                PreferenceStore2 tracker = SharedCacheHolder.createTracker(a);
                                LinkedHashMap<String, UidTagModel> tempTags = allTags.getUidTags();
                                if (tempTags != null && !tempTags.isEmpty()) {
                                    Set<String> tempSet = new HashSet<>();
                                    for (UidTagModel tag :
                                            tempTags.values()) {
                                        if (tag != null) {
                                            if (tag.isSelected())
                                                tempSet.add(tag.uid());
                                        }

                                    }
                                    tracker.putStringSet("prefetchSections", tempSet);
                                }
                            }
                        }
                    }, null) {
                @Override
                protected ALLTAGS createModel() throws IllegalAccessException, InstantiationException {
                    return super.createModel();
                }
            };
            request.setPriority(Request.Priority.HIGH);
            request.setCacheType(1);
            trackerHelper.submit(request);
        }

    }

    /**
     * Keeps exactly one of the four personalisation tags. The target is matched ignoring case and
     * added as given, and the others are removed. A target outside the list removes all four and
     * adds nothing.
     */
    private static Set<String> updatePersonalisationTag(String tagToSet, Set<String> tags) {
        String[] tagSet = {"CTNPersonalised", "CTNPersonalisedColdStart", "NonPersonalised", "NonPersonalisedColdStart"};

        for (int i = 0; i < tagSet.length; i++) {
            if (tagSet[i].equalsIgnoreCase(tagToSet)) {
                tags.add(tagToSet);
            } else {
                if (tags.contains(tagSet[i])) {
                    tags.remove(tagSet[i]);
                }
            }
        }

        return tags;
    }

    /**
     * Build consents payload.
     *
     * @param context the context
     * @return the entry status payload
     */
    public static byte[] buildConsentPayload(Context context, String adId, boolean status) {
        // Builds {"consent": {"consents": [{"agree", "text", "dataPoint"}], "agree",
        // "productCode", "text"}} with the ad id as text. Each SDK param becomes a data point
        // described as "key||value". Section 1 only holds androidid, for example
        // "androidid||X1_abc". Any failure is logged and null returned.
        try {
            Resources res = context.getResources();

            JSONObject consent = new JSONObject();
            JSONArray paramsArray = new JSONArray();

            final Map<String, String> params = AppUtils.buildSdkParams(context, null, 1);
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {

                    String finalString = entry.getKey() + "||" + entry.getValue();

                    JSONObject listParam = new JSONObject();
                    listParam.put("description", finalString);
                    listParam.put("id", 0);
                    paramsArray.put(listParam);
                }
            }

            consent.put("dataPoints", paramsArray);
            consent.put("id", 0);
            consent.put("description", "sdk_list");
            JSONObject consents = new JSONObject();
            JSONArray consentsArray = new JSONArray();
            JSONObject consentObject = new JSONObject();
            consentObject.put("agree", status);
            consentObject.put("text", adId);
            consentObject.put("dataPoint", consent);
            consentsArray.put(consentObject);
            consents.put("consents", consentsArray);
            consents.put("agree", status);
            consents.put("productCode", res.getString(R.string.productCode));
            consents.put("text", adId);

            JSONObject mainObj = new JSONObject();
            mainObj.put("consent", consents);

            return mainObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return null;
    }

    /**
     * Should refresh geo boolean.
     *
     * @return the boolean
     */
    public static boolean shouldRefreshGeo() {
        // Returns VolleyCacheManager's enabled flag as-is.
        VolleyCacheManager cacheManager = VolleyCacheManager.getInstance();
        if (cacheManager.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Init trackers.
     *
     * @param context the context
     */
    public static void initTrackers(final Context context) {
        // Constructing the two initializers is the whole call; neither object is kept. A null
        // context does nothing.
        if (context != null) {
            new TrackerInitializer(context);
            new SdkInitializer(context, false);
        }
    }

    /**
     * Append fv param string.
     *
     * @param value the value
     * @return the string
     */
    public static String appendFvParam(String value) {
        if (!TextUtils.isEmpty(value)) {
            Uri uri = Uri.parse(value);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("fv", getFvVersion());
            uri = builder.build();
            return uri.toString();
        }

        return value;
    }

    /**
     * Build subscribe payload.
     *
     * @param context the context
     * @param email   the email
     * @param action  the action
     * @return the subscribe payload
     */
    public static byte[] buildSubscribePayload(Context context, String email, String action) {
        // Builds a JSON object with email, domain, columbia id and action, plus "SDK_ids" as
        // name/value pairs from buildSdkParams section 2. That section calls getAdId without the
        // Android ID fallback, a blocking Play services call. Returns UTF-8 bytes, or null on
        // failure.
        try {
            Resources res = context.getResources();
            JSONObject consent = new JSONObject();
            consent.put("email", email);
            consent.put("domain", res.getString(R.string.productCode));
            consent.put("columbia_id", res.getString(R.string.columbiaId));
            consent.put("action", action);
            JSONArray paramsArray = new JSONArray();
            final Map<String, String> params = AppUtils.buildSdkParams(context, email, 2);
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    JSONObject listParam = new JSONObject();
                    listParam.put("name", entry.getKey());
                    listParam.put("value", entry.getValue());
                    paramsArray.put(listParam);

                }
            }

            consent.put("SDK_ids", paramsArray);
            return consent.toString().getBytes("UTF-8");
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return null;
    }

    /**
     * Gets boolean pref.
     *
     * @param context the context
     * @param key     the key
     * @return the boolean pref
     */
    public static boolean getBooleanPref(Context context, String key) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean val = tracker.getBoolean(key, false);
        return val;
    }

    /**
     * Sets install referrer.
     *
     * @param context    the context
     * @param asourceVal the asource val
     */
    public static void setInstallReferrer(Context context, String asourceVal) {
        // The value goes to both "install_referrer" and "acquisitionSource", so
        // getAcquisitionSource returns it without fallbacks, and getAsource's last fallback can
        // read it. The same value is passed to ColombiaAdsManager.setDeviceId before analytics
        // refreshes its install sources.
        RemoteLogger.debug("GA_DEBUG1", "Asource Set: " + asourceVal);
        PreferenceStore2 preferenceStore2 = SharedCacheHolder.createTracker(context);
        preferenceStore2.putString("install_referrer", asourceVal);
        preferenceStore2.putString("acquisitionSource", asourceVal);
        ColombiaAdsManager.getInstance(context).setDeviceId(asourceVal);
        AnalyticsManager.getInstance(context).updateInstallSources();
    }

    /**
     * Append deeplink parent string.
     *
     * @param deeplink           the deeplink
     * @param parentScreenTitle the parent screen title
     * @return the string
     */
    public static String appendDeeplinkParent(String deeplink, String parentScreenTitle) {
        // Adds the separator and key that isDeeplinkFromParent looks for. Example: ("dl",
        // "Cricket") gives "dl-$|$-deeplinkParentName=Cricket".
        String finalDeepLink = deeplink;
        finalDeepLink = finalDeepLink + "-$|$-deeplinkParentName=" + parentScreenTitle;
        return finalDeepLink;
    }

    /**
     * Method to get asource from user preferences. If asource is empty then it tries the default asource
     * string resources, then the system file, and if still empty it returns install_referrer.
     *
     * @param context the context
     * @return the asource
     */

    public static String getAsource(Context context) {
        if (context == null) {
            return null;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String value = null;
        value = tracker.getString("asource", null);
        if (TextUtils.isEmpty(value)) {
            if (context.getResources() != null) {
                // A resource default is saved to "asource", so later calls stop at the first
                // lookup.
                String defaultAsource = context.getResources().getString(R.string.asourceDefault);
                if (TextUtils.isEmpty(defaultAsource)) {
                    defaultAsource = context.getResources().getString(R.string.defaultSource);
                }
                if (!TextUtils.isEmpty(defaultAsource)) {
                    tracker.putString("asource", defaultAsource);
                    value = defaultAsource;
                } else {
                    String asourceMatchKeyValue = null;

                    // The system file's first line is Base64 text decoded as JSON, and its "ver"
                    // field is used. The inner catch logs parse failures; the outer one silently
                    // covers opening and closing the reader. A value found here is saved; the
                    // install_referrer fallback is not saved and is read again on each call.
                    File file = new File("/system/etc/com.ixvevel.timesnews");
                    if (file.exists()) {
                        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                            try {
                                asourceMatchKeyValue = br.readLine();
                                if (!TextUtils.isEmpty(asourceMatchKeyValue)) {
                                    asourceMatchKeyValue = new String(Base64.decode(asourceMatchKeyValue.getBytes(), Base64.DEFAULT));
                                    asourceMatchKeyValue = new JSONObject(asourceMatchKeyValue).optString("ver");
                                }
                            } catch (Exception e) {
                                RemoteLogger.printException(e);
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (!TextUtils.isEmpty(asourceMatchKeyValue)) {
                        tracker.putString("asource", asourceMatchKeyValue);
                        value = asourceMatchKeyValue;
                    } else {
                        value = tracker.getString("install_referrer", null);
                    }
                }
            }
        }
        return value;
    }

    /**
     * Tint drawable.
     *
     * @param drawable the drawable
     * @param color    the color
     * @param mode     the mode
     */
    public static void tintDrawable(final Drawable drawable,
                                    int color, PorterDuff.Mode mode) {
        // From API 29 the PorterDuffColorFilter form is used; older releases use the (int, Mode)
        // overload, which was deprecated at that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final int newColorFilterColor = color;
            drawable.setColorFilter(new PorterDuffColorFilter(
                    newColorFilterColor, mode));
        } else {
            drawable.setColorFilter(color, mode);
        }
    }

    /**
     * Append country code string.
     *
     * @param dl the dl
     * @param cc the cc
     * @return the string
     */
    public static String appendCountryCode(String dl, String cc) {
        if (!TextUtils.isEmpty(dl) && !TextUtils.isEmpty(cc)) {
            Uri uri = Uri.parse(dl);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("cc", cc);
            uri = builder.build();
            return uri.toString();
        }

        return dl;
    }

    /**
     * Gets language code by name.
     *
     * @param context the context
     * @param langName   the lang name
     * @return the language code by name
     */
    public static int getLanguageCodeByName(Context context, String langName) {
        // Scans the whole stored "code:name" map ignoring case, so when names repeat the last
        // match wins. The default is 1 when nothing matches. A malformed entry ends the scan
        // through the silent catch and keeps whatever code was found before it.
        int code = 1;
        if(context != null) {
            try {
                PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
                Set<String> allLanguageMap = tracker.getStringSet("key_all_lang_map", Collections.EMPTY_SET);
                Iterator<String> iterator = allLanguageMap.iterator();
                while (iterator.hasNext()) {
                    String[] langs = iterator.next().split(":");
                    if (langs[1].equalsIgnoreCase(langName)) {
                        code = Integer.parseInt(langs[0]);
                    }
                }
            } catch (Exception e) {

            }
        }
        return code;
    }

    /**
     * Hide keyboard.
     *
     * @param view the view
     */
    public static void hideKeyboard(View view) {
        // A null view does nothing; failures, for example a view without a window token, are
        // ignored.
        if(view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Register sync callback.
     *
     * @param context the context
     */
    public static void registerSyncCallback(final Context context) {
        // The refresh is deferred until the config manager is ready. The application context is
        // used because the task may run after the caller is gone.
        if (context != null) {
            final Context appContext = context.getApplicationContext();
            ((SharedApplication) AppComponentManager.getInstance(appContext)).getAppConfigManager().runWhenReady(new Task() {
                @Override
                public void execute() {
                    ((SharedApplication) AppComponentManager.getInstance(appContext)).getAppConfigManager().refresh();
                }
            });

        }
    }

    /**
     * Is non eu user boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isNonEuUser(Context context) {
        // isInEu treats an unknown status as EU, so only a confirmed non-EU user who is not
        // ads-free gets true. A null context gives false.
        if (context == null) {
            return false;
        }

        return !(isInEu(context) || isManagerEnabled(context));
    }

    /**
     * Gets language name for code.
     *
     * @param mContext     the m context
     * @param languageCode the language code
     * @return the language name for code
     */
    public static String getLanguageNameForCode(Context mContext, int languageCode) {
        // Returns the name of the first entry whose numeric code matches. Names are lowercase as
        // saveLanguageMap stores them. With no stored map or no match the result is "English".
        // Each entry's code part must be numeric.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(mContext);
        Set<String> stringSet = tracker.getStringSet("key_all_lang_map", Collections.EMPTY_SET);
        if (stringSet != null && !stringSet.isEmpty()) {
            final Iterator<String> iterator = stringSet.iterator();
            while (iterator.hasNext()) {
                String langName = iterator.next();
                String[] langs = langName.split(":");
                if (Integer.parseInt(langs[0]) == languageCode) {
                    return langs[1];
                }
            }
        }
        return "English";
    }

    /**
     * Increment pref int.
     *
     * @param context the context
     * @param pref    the pref
     */
    public static void incrementPref(Context context, String pref) {
        // Wraps incrementPrefs for one key; a missing key starts at 0.
        incrementPrefs(context, new String[]{pref});

    }

    /**
     * Update subscribe dismiss.
     *
     * @param context        the context
     * @param currTimeMillis the curr time millis
     * @param subscribe      the subscribe
     */
    public static void updateSubscribeDismiss(Context context, long currTimeMillis, boolean subscribe) {
        // The dismiss count grows only when an email is stored and subscribe is true. Passing -2
        // forces the count to 2, which fails shouldShowSubscribePrompt's count check. With an
        // email stored it also turns isWidgetFilterEnabled on. The timestamp is stored as given;
        // -1 lets the prompt skip its waiting period.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        final String storedEmail = tracker.getString("keyIsSubscribeEmail", null);
        int count = tracker.getInt("keyIsSubscribeDismiss", 0);
        if (!TextUtils.isEmpty(storedEmail) && subscribe) {
            count++;
        }
        tracker.putInt("keyIsSubscribeDismiss", (currTimeMillis == -2L ? 2 : count));
        tracker.putLong("keyListSubscribe", currTimeMillis);
    }

    /**
     * Gets is prefGreaterThan.
     *
     * @param pref      the pref
     * @param numberOfLaunchesToShow the numberOfLaunchesToShow
     * @return the is prefGreaterThan
     */
    public static boolean isPrefGreaterThan(Context context, String pref, int numberOfLaunchesToShow) {
        // Strictly greater: a stored 3 against 3 gives false here but true in isPrefAtLeast.
        // Missing keys count as 0.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        final int val = tracker.getInt(pref, 0);
        return val > numberOfLaunchesToShow;
    }

    /**
     * For a sub-publication the parent's language is used. A null pubLang gives null.
     */
    public static String getLanguageName(Context context, PublicationsManager.PubLang pubLang) {
        if (pubLang != null) {
            pubLang = pubLang.parent != null ? pubLang.parent : pubLang;
            return AppUtils.getLanguageNameForCode(context, pubLang.languageId);
        }
        return null;
    }

    /**
     * Increment pref int.
     *
     * @param context the context
     * @param pref    the pref
     */
    public static void incrementPrefs(Context context, String[] pref) {
        // Each key is read, incremented and written back separately; a missing key becomes 1.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        for (String keyPref : pref) {
            int val = tracker.getInt(keyPref, 0);
            tracker.putInt(keyPref, ++val);
        }
    }

    /**
     * Save selected langs.
     *
     * @param context the context
     * @param newset  the newset
     */
    public static void saveSelectedLangs(Context context, Set<String> newset) {
        // The caller's set is changed: "0", "o" and "O" are removed. The stored selection is
        // replaced only when it differs, compared by areSetsEqualIgnoreCase.
        if (context != null && newset != null) {
            if (newset.contains("0")) {
                newset.remove("0");
            }
            if (newset.contains("o")) {
                newset.remove("o");
            }
            if (newset.contains("O")) {
                newset.remove("O");
            }
            Set<String> languageSet = getSelectedLangs(context, new LinkedHashSet<String>());
            if(!areSetsEqualIgnoreCase(newset,languageSet)) {
                PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
                tracker.putStringSet("selectedLangs", newset);
                int pref = tracker.getInt("displayLanguageCode", -1);
                // When no display language is set, or the new selection lacks it, it is reset to
                // the first selected code and its name is cached. setDisplayLanguage reads the
                // selection just stored.
                if (pref == -1 || !newset.contains(String.valueOf(pref))) {
                    setDisplayLanguage(context);
                    final String displayName = getLanguageNameForCode(context, getFirstLanguageCode(context));
                    tracker.putString("displayLanguageName", displayName);
                }
            }
            // Runs even when the selection did not change, so the publication listener and
            // city-name refresh fire on every call.
            refreshPublications(context);
        }
    }

    public static boolean isPrefAtLeast(Context context, String pref, int numberOfLaunchesToShow) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        final int val = tracker.getInt(pref, 0);
        return val >= numberOfLaunchesToShow;
    }

    /**
     * Returns the value of the first entry whose code matches, ignoring case. A null list, an
     * empty code or no match gives defaultValue.
     */
    public static String findErrorMessage(String errorCode, List<ErrorMap> errorMaps, String defaultValue) {
        if (errorMaps != null && !TextUtils.isEmpty(errorCode)) {
            for (ErrorMap errorMap : errorMaps) {
                if (errorCode.equalsIgnoreCase(errorMap.getErrorCode())) {
                    return errorMap.getErrorValue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * The offline download setting shows its alternate title once the launch has marked the
     * offline text for display.
     */
    public static boolean isAlternateMode(Context context) {
        return SharedCacheHolder.createTracker(context).getBoolean("offline_text_to_display", false);
    }

    /**
     * The newsletter sign-up widgets are filtered out once the user has subscribed for good: an
     * email is stored and the subscribe time is -2, as the subscribed widget records it.
     */
    public static boolean isWidgetFilterEnabled(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        return !TextUtils.isEmpty(tracker.getString("keyIsSubscribeEmail", null))
                && tracker.getLong("keyListSubscribe", 0) == -2L;
    }

    /**
     * Banners that span the screen width are shown on phones only.
     */
    public static boolean isBannerSupported(Context context) {
        return !context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isBigItemsAbEnabled(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        return tracker.getBoolean("key_list_show_big_items_ab", false);
    }

    /**
     * The image is replaced only in WhatsAppShareManager's share-only mode; otherwise the view
     * keeps its current drawable.
     */
    public static void loadCustomImage(Context baseContext, ImageView imageView) {
        WhatsAppShareManager whatsAppShareManager = WhatsAppShareManager.getInstance(baseContext);
        if (whatsAppShareManager.isOnlyWhatsAppShare()) {
            Drawable res = ResourceHelper.getDrawable(baseContext, whatsAppShareManager.getShareIconResId());
            imageView.setImageDrawable(res);
        }
    }

    /**
     * Check cricket notification.
     *
     * @param context    the context
     * @param mPublLangId the m publ lang id
     */
    public static void checkCricketNotification(Context context, PublicationsManager.PubLang mPublLangId) {
        // Acts only once the feed flag exists. Cricket notifications are then forced on, and the
        // "on" event is tracked only when the stored value was false. Finally an empty tag set
        // goes to the push component.
        if (context != null) {
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
            if (tracker.contains("cric_notif_enabled_from_feed")) {
                if (!tracker.contains("key_cricket_notif_enabled")) {
                    tracker.putBoolean("key_cricket_notif_enabled", true);
                }
                if (!tracker.getBoolean("key_cricket_notif_enabled", true)) {
                    AnalyticsEvents.trackPushNotification(context, mPublLangId, "MyAlertsSelect", "NewCricketScore-on");
                    tracker.putBoolean("key_cricket_notif_enabled", true);
                }
                NotificationChannelHelper helper = ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager().getPushComponent();
                if (helper != null) {
                    Set<String> tagsSet = new HashSet<>();
                    helper.applyChannelTags(tagsSet);
                }
            }
        }
    }

    /**
     * Same "<langid>" and "<userlang>" rules as replaceLangPlaceholders, plus "<appvrsn>" as 605
     * and "<fv>" as 601. Example: "a?v=<appvrsn>&f=<fv>" gives "a?v=605&f=601". String.replace
     * changes every occurrence.
     */
    public static String replaceUrlPlaceholders(Context context, String url) {
        if (url.contains("<langid>")) {
            Set<String> langs = getSelectedLangs(context, null);
            String lstr = null;
            if (langs != null && langs.size() > 0) {
                for (String lang : langs) {
                    if (TextUtils.isEmpty(lstr)) {
                        lstr = lang;
                    } else {
                        lstr = lstr + "," + lang;
                    }
                }
            }
            if (!TextUtils.isEmpty(lstr)) {
                url = url.replace("<langid>", lstr);
            }
        }
        if (url.contains("<userlang>")) {
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
            int ulang = tracker.getInt("displayLanguageCode", -1);
            if (ulang >= 0) {
                url = url.replace("<userlang>", String.valueOf(ulang));
            }
        }

        if (url.contains("<appvrsn>")) {
            try {
                url = url.replace("<appvrsn>", String.valueOf(605));
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }

        if (url.contains("<fv>")) {
            try {
                url = url.replace("<fv>", String.valueOf(601));
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }

        }
        return url;
    }

    /**
     * A null context or empty name gives false. Besides getPackageInfo succeeding, the info's
     * toString must contain the name, and any exception counts as not installed.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        final PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            final PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info != null) {
                app_installed = info.toString().contains(packageName);
            }
        } catch (Exception e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The caller's set is changed: "0" is removed before saving. Null arguments do nothing.
     */
    public static void saveTmpSelectedLangs(Context ctx, Set<String> langSet) {
        if (ctx != null && langSet != null) {
            if (langSet.contains("0")) {
                langSet.remove("0");
            }
            final PreferenceStore2 tracker = SharedCacheHolder.createTracker(ctx);
            tracker.putStringSet("tmpselectedLangs", langSet);
        }
    }

    /**
     * English names are compared with all spaces removed and case kept, so "Foo Times" matches a
     * short name "FooTimes". pubLang must be non-null whenever the list has publishers.
     */
    public static APPITEM findAppItem(PublicationsManager.PubLang pubLang, PubListModel pblist) {
        if (pblist != null && (pblist.getPublishers() != null && pblist.getPublishers().size() > 0)) {
            for (APPITEM item : pblist.getPublishers()) {
                String value = item.getEngName();
                String orginalVal = value.replaceAll(" ", "");
                String targetVal = pubLang.shortName.replaceAll(" ", "");
                if (targetVal.equals(orginalVal)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * "EM" is always set, even to null. "APK" and "LS" come from the item's subscribe URLs when it
     * exists.
     */
    public static Map<String, String> buildWidgetParams(WidgetUrlItem item, String email) {
        Map<String, String> param = new HashMap<>();
        param.put("EM", email);
        if (item != null) {
            param.put("APK", item.getSubscribeApkUrl());
            param.put("LS", item.getSubscribeLsUrl());
        }
        return param;
    }

    /**
     * The first install version is recorded first, so the key always exists here. Example: an
     * earlier saved code of 500 gives true, while a fresh install stored as 605 gives false.
     */
    public static boolean isLegacyUser(Context context) {
        saveFirstInstallVersion(context);
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        int firstInstallVersion = tracker.getInt("firstInstallVersionCode", -1);
        if (firstInstallVersion != -1 && firstInstallVersion < 605) {
            return true;
        }
        return false;
    }

    /**
     * The message is styled through TextStyles and shown as the toolbar title, not as a toast.
     * Nothing happens without an attached activity.
     */
    public static void showFragmentMessage(BaseFragment baseFragment, String message, int duration) {
        if (baseFragment.getActivity() != null) {
            CharSequence finalMsg = TextStyles.buildTypefaceSpannable(baseFragment.getActivity(), message, duration);
            baseFragment.setToolbarTitle(finalMsg);
        }
    }

    /**
     * Checks whether the current hour lies in an "HH-HH" range, which may wrap past midnight.
     */
    public static boolean isNowInRange(String timeRange) {
        // The range is "H-H" in whole hours. It becomes HHMM with minutes 00 and is compared to
        // now's hour*100+minute, inclusive. Example: "9-17" is true at 17:00 and false at 17:01.
        // "22-6" wraps, so 23:30 (2330) is true and 07:00 (700) false. Equal hours always give
        // false.
        if(TextUtils.isEmpty(timeRange)) {
            return false;
        }
        String[] times = timeRange.split("-");

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int nowInt = now.get(Calendar.HOUR_OF_DAY)*100+now.get(Calendar.MINUTE);
        int startTime = Integer.parseInt(times[0])*100;
        int endTime = Integer.parseInt(times[1])*100;

        if(endTime > startTime) {

            if (nowInt >= startTime && nowInt <= endTime)
                return true;

        } else if (endTime < startTime) {

            if (nowInt >= startTime || nowInt <= endTime)
                return true;

        }

        return false;
    }

    public static byte[] getEmptyPayload(Context context) {
        return null;
    }

    /**
     * Finds this process in the running list and returns true only if its name matches the package
     * name exactly, so secondary processes report false. A null context, no ActivityManager or no
     * list also give false.
     */
    public static boolean isAppProcessRunning(Context context) {
        if(context == null) {
            return false;
        }

        final Context appContext = context.getApplicationContext();
        final ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if(am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            if(processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfoList) {
                    if (appProcessInfo.pid == android.os.Process.myPid()) {
                        return appProcessInfo.processName.equalsIgnoreCase("com.ixvevel.timesnews");
                    }
                }
            }
        }

        return false;
    }

    /**
     * Both the display code and "key_gaana_lang" are set from the first selected language. The
     * Gaana language is stored as the name from the map, for example "english".
     */
    public static void setDisplayLanguage(final Context ctx) {
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(ctx);
        tracker.putInt("displayLanguageCode", getFirstLanguageCode(ctx));
        tracker.putString("key_gaana_lang", getLanguageNameForCode(ctx, getFirstLanguageCode(ctx)));
    }

    /**
     * Only an explicit NOT_IN_EU status gives false. Every other status, a missing manager and a
     * null context all count as EU.
     */
    public static boolean isInEu(Context context) {
        if (context != null) {
            SharedBeltaTia manager = SharedBeltaTia.getInstance(context);
            if (manager != null) {
                switch (manager.getStatus()) {
                    case NOT_IN_EU:
                        return false;
                }
                return true;
            }
        }
        return true;
    }

    /**
     * The argument is used as the flag bits, combined with FLAG_IMMUTABLE on newer releases.
     */
    public static int withPendingIntentFlags(int requestCode) {
        return getPendingIntentFlags(requestCode, false);
    }

    /**
     * Adds the mutability flag that pending intents need from Android 12 on.
     */
    public static int getPendingIntentFlags(int flags, boolean mutable) {
        // The check is "newer than R", meaning API 31 and up. Example: flags 0 with mutable false
        // gives FLAG_IMMUTABLE on API 31 and 0 on API 30.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? flags | (mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE) : flags;
    }

    /**
     * Detects the marker that appendDeeplinkParent adds.
     */
    public static boolean isDeeplinkFromParent(final String deeplink) {
        return !TextUtils.isEmpty(deeplink) && deeplink.contains("deeplinkParentName");
    }

    public static void setPagerAdapter(ViewPager2 viewPager, RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * Reports AdsFreeManager's ads-free state; isNonEuUser counts it alongside EU status.
     */
    private static boolean isManagerEnabled(Context context) {
        AdsFreeManager adsFreeManager = AdsFreeManager.getInstance(context);
        return adsFreeManager.isAdsFree();
    }

    /**
     * Precedence: the user's own setting, then the server setting, then MediaSettings' auto-play
     * flag.
     */
    public static boolean isAutoPlayGvmEnabled(final Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        boolean status = false;
        if (tracker.contains("auto_play_gvm")) {
            status = tracker.getBoolean("auto_play_gvm", false);
        } else if (tracker.contains("auto_play_gvm_setting_from_server")) {
            status = tracker.getBoolean("auto_play_gvm_setting_from_server", false);
        } else {
            status= MediaSettings.from(context).isVideoAutoPlayAllowed();
        }
        return status;
    }

    /**
     * The stored hours are turned into ms with a floor of 6 hours. Example: 2 gives 21600000 and
     * 12 gives 43200000. The int product wraps past 596 hours, turning negative, and the floor
     * then applies.
     */
    private static int getEuRecheckIntervalMs(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        int tmpRecheckTime;
        if (tracker.contains("key_euro_recheck_time_diff")) {
            tmpRecheckTime = Math.max(tracker.getRecheckHours("key_euro_recheck_time_diff") * 3600000, 21600000);
        } else {
            tmpRecheckTime = 21600000;
        }
        return tmpRecheckTime;
    }

    /**
     * The SSO email is preferred. Without it, and with GET_ACCOUNTS granted, the first Google
     * account name is used. Exceptions are swallowed, leaving whatever was found so far, or null.
     */
    public static String getAccountEmail(Context context) {
        String account = null;
        if (context == null) {
            return null;
        }
        try {
            SsoManager manager = SsoManager.getInstance(context);
            UserProfile user = manager.loadUser();
            if (user != null) {
                account = user.getEmail();
            }
            if (TextUtils.isEmpty(account)
                    && hasPermission(context, "android.permission.GET_ACCOUNTS")) {
                Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
                if (accounts.length > 0) {
                    account = accounts[0].name;
                }
            }
        } catch (Exception e) {
        }

        return account;
    }

    /**
     * A null context counts as enabled, matching the preference's default of true.
     */
    public static boolean isFlashCardEnabled(Context context) {
        if (context == null) {
            return true;
        }
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        return tracker.getBoolean("flashCardswitchnew", true);

    }

    /**
     * Show video auto play prompt.
     *
     * @param mAct the m act
     */
    public static void showVideoAutoPlayPrompt(final FragmentActivity mAct, PublicationsManager.PubLang pubLang) {
        // The shown flag is written before the dialog is built, so the prompt appears at most
        // once, even if showing fails. The stored option index (default 1) must lie within
        // R.array.autoPlayOptions.
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(mAct);
        boolean val = tracker.getBoolean("videoAutoPlayPrompt", false);
        if (!val) {
            //show promt
            tracker.putBoolean("videoAutoPlayPrompt", true);

            String[] items = mAct.getResources().getStringArray(R.array.autoPlayOptions);
            int selectedIndex = tracker.getInt("videoAutoPlay", 1);
            String selectedText = items[selectedIndex];
            AlertDialog.Builder dialog = new AlertDialog.Builder(mAct);
            dialog.setMessage("Video Auto-play is running on " + selectedText + "(default setting).\nYou can manage your preferences in the settings screen (Video Autoplay)").setPositiveButton("OK", null)
                    .setNegativeButton("Setting", (dialog12, which) -> openSettingsFragment(pubLang,mAct, dialog12, which));
            dialog.create().show();

        }
    }

    /**
     * The path is resolved on the caller's thread, and deletion runs in the background. Unlike
     * clearVolleyCache, the whole cache directory is removed, itself included.
     */
    public static void clearCacheDirAsync(final Context mContext) {
        if (null != mContext) {
            try {
                final String cacheDir = mContext.getCacheDir().getAbsolutePath();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File tempF = new File(cacheDir);
                            if (tempF.exists()) {
                                AppUtils.deleteRecursively(tempF);
                            }
                        } catch (final Exception e2) {
                            RemoteLogger.printException(e2);
                        }
                    }
                }).start();
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
    }

    /**
     * The id always contains ":", so only the caption can make the check fail. It must parse as an
     * int. Example: caption "3", slug "abc", party 5 give languageId 3 and key "3:abc:5", labelled
     * with the item's source URL.
     */
    public static PublicationsManager.PubLang buildPubLang(GenericListItem item) {
        String id = item.getSlug() + ":" + item.getPartyId();
        String languageIds = item.getCaption();
        PublicationsManager.PubLang mPubLang = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(languageIds)) {
            mPubLang = PublicationsManager.PubLang.create(Integer.parseInt(languageIds), languageIds + ":" + id);
            mPubLang.setLabel(item.getSourceUrl());

        }
        return mPubLang;
    }

    /**
     * EU users always get false. Otherwise version 0 means no minimum, and any other value is an
     * API level compared with SDK_INT.
     */
    public static boolean isOsVersionAllowed(Context context, int version) {
        if (isInEu(context)) {
            return false;
        }
        if (version == 0 || Build.VERSION.SDK_INT >= version) {
            return true;
        }
        return false;
    }

    /**
     * Shows the prompt layout with both texts in the publication's language font. The action view
     * or an outside touch closes it. It then sets the flag that makes
     * shouldShowVideoPromptSnackbar false. pubLang must be non-null, and any failure is only
     * logged.
     */
    public static void showInfoDialog(final Context context, PublicationsManager.PubLang pubLang, String mainText, String buttonText, DialogInterface.OnDismissListener dismissListener) {
        if (context == null) {
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View view = LayoutInflater.from(context).inflate(R.layout.prompt_dialog, null);
            builder.setView(view);
            final LanguageFontTextView titleView = (LanguageFontTextView) view.findViewById(R.id.titleView);
            titleView.setLanguage(pubLang.languageId);
            titleView.setText(mainText);
            final LanguageFontTextView actionView = (LanguageFontTextView) view.findViewById(R.id.actionView);
            actionView.setLanguage(pubLang.languageId);
            actionView.setText(buttonText);
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            actionView.setOnClickListener(v -> dismissDialog(dialog, v));
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
            PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
            tracker.putBoolean("videopromptsnackbar", true);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

    }

    /**
     * Only clears the network component's in-memory image cache, on a background thread.
     */
    public static void triggerWorkerSync(Context context) {
        if (context != null) {
            try {
                final VolleyQueueProvider queue = NetworkComponent.networkFactoryFor(context);
                if (queue != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (queue != null) {
                                queue.clearImageMemory();
                            }
                        }
                    }).start();
                }
            } catch (final Exception e) {
                RemoteLogger.printException(e);
            }
        }

    }

    /**
     * A nested sub-publication is turned into a PubLang first and becomes the parent, recursively.
     * Any failure falls back to the publication stored in preferences.
     */
    @SuppressWarnings("unchecked")
    public static PublicationsManager.PubLang buildPubLangFromInfo(Context context,PublicationInformation info) {

        try {
            PublicationsManager.PubLang parent = null;
            if (null != info.getSubPublicationInformation()) {
                parent = buildPubLangFromInfo(context,info.getSubPublicationInformation());
            }

            return PublicationsManager.PubLang.fromKeyWithParent(info.getPublLangId(), parent);
        } catch (Exception e) {
        }
        return PublicationsManager.PubLang.fromPreferences(context);


    }

    /**
     * Due when the cache manager is enabled and more time has passed than the EU recheck interval
     * since the last request. A missing timestamp counts as 0, so the first check is due.
     */
    public static boolean isGeoRefreshDue(Context context) {
        boolean isNetworkAvailable = VolleyCacheManager.getInstance().isEnabled();
        int refreshInterval = getEuRecheckIntervalMs(context);
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        long lastUpdatedTime = tracker.getLong("key_geopapi_request_time", 0);
        if (isNetworkAvailable && System.currentTimeMillis() - lastUpdatedTime > refreshInterval) {
            return true;
        }
        return false;
    }

    /**
     * Every occurrence of value is replaced. The error argument is passed as the toast length.
     */
    public static void showToastReplaced(int duration, Context context, String errorMessage, int error, String value, String newValue) {
        if (context != null && !TextUtils.isEmpty(errorMessage)) {
            errorMessage = errorMessage.replace(value, newValue);
            Toast.makeText(context, TextStyles.buildTypefaceSpannable(context, errorMessage, duration), error).show();
        }
    }

    /**
     * Parent information is built only for a parent with a positive languageId. Names come from
     * the stored map, with "" as the fallback used here.
     */
    public static PublicationInformation buildPublicationInformation(Context context,PublicationsManager.PubLang mPubLang) {
        PublicationInformation subLangInfo = null;
        PublicationsManager.PubLang parent = mPubLang.parent;
        if (null != parent) {
            final int parentLanguageId = parent.languageId;
            if (parentLanguageId > 0) {
                String parentLangName = getLanguageNameForCode(context, parentLanguageId);
                if(TextUtils.isEmpty(parentLangName)) {
                    parentLangName = "";
                }
                subLangInfo = PublicationInformation.createResponse(parent.priority, parent.shortName, parent.languageId).setLanguageNameForId(parentLangName).build();
            }
        }

        String pLangName = getLanguageNameForCode(context, mPubLang.languageId);
        if(TextUtils.isEmpty(pLangName)) {
            pLangName = "";
        }
        return PublicationInformation.createResponse(mPubLang.priority, mPubLang.shortName, mPubLang.languageId).setLanguageNameForId(pLangName).setSubPublicationInformation(subLangInfo).build();
    }

    /**
     * An invalid spec or missing algorithm returns null. getEncryptedDeviceId then fails at
     * Cipher.init and falls into its catch.
     */
    public static PublicKey buildRsaPublicKey(BigInteger modulus, BigInteger exponent) {
        try {
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(publicKeySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException ex) {
            return null;
        }
    }

    public static boolean isLangNotificationEnabled(Context context, PublicationsManager.PubLang pubLang) {
        if (context != null) {
            return ManagersHub.getInstance(context).getPubConfig(pubLang).isNewsSubs();
        }
        return false;
    }

    public static boolean isLangFeatureActive(Context context, PublicationsManager.PubLang pubLang) {
        if (context != null) {
            return ManagersHub.getInstance(context).getPubConfig(pubLang).isShowPubIcon();
        }
        return false;
    }

    /**
     * Passes no final intent, so pinning uses the shortcut manager's default result intent.
     */
    public static boolean addShortcut(Context context, Intent intent) {
        return createHomeShortcut(context, intent, null);
    }

    /**
     * Same id and caption checks as buildPubLang. The party id fills the first argument of
     * createResponse, the place where buildPublicationInformation passes priority.
     */
    public static PublicationInformation buildPublicationInfoFromItem(Context context,GenericListItem lItem) {
        String id = lItem.getSlug() + ":" + lItem.getPartyId();
        String languageIds = lItem.getCaption();
        PublicationInformation mPubLang = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(languageIds)) {
            mPubLang = PublicationInformation.createResponse(lItem.getPartyId(), lItem.getSlug(), Integer.parseInt(lItem.getCaption()))
                    .setLanguageNameForId(getLanguageNameForCode(context,Integer.parseInt(lItem.getCaption())))
                    .build();

        }
        return mPubLang;
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Always uses the short toast length; duration only feeds the text styling.
     */
    public static void showToast(int duration, Context context, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            showToastWithDuration(duration, context, errorMessage, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The extra lets the launch intent show that it came from the shortcut.
     */
    public static boolean createHomeShortcut(Context applicationContext, Intent launchShortcutIntent, Intent finalIntent) {
        Resources resources = applicationContext.getResources();
        String title = resources.getString(R.string.shortcutName);
        int icon = R.drawable.shortcutIcon;
        launchShortcutIntent.putExtra("com.ixvevel.np.LAUNCH_VIA_SHORTCUT", true);
        // From API 26 the shortcut manager pins the shortcut, and ShortcutInfo requires its intent
        // to have an action, hence ACTION_VIEW. When pinning is unsupported nothing is requested.
        // Otherwise the callback PendingIntent is immutable on newer releases and the request
        // result is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            launchShortcutIntent.setAction("android.intent.action.VIEW");
            ShortcutManager sm = applicationContext.getSystemService(ShortcutManager.class);
            if (sm.isRequestPinShortcutSupported()) {
                ShortcutInfo si = new ShortcutInfo.Builder(applicationContext, applicationContext.getResources().getString(R.string.shortcutId))
                        .setShortLabel(title)
                        .setIcon(Icon.createWithResource(applicationContext, icon))
                        .setIntent(launchShortcutIntent)// The intent which you want to trigger when the user selects the shortcut.
                        .build();
                PendingIntent successCallback = PendingIntent.getBroadcast(applicationContext, 0, finalIntent == null ? sm.createShortcutResultIntent(si) : finalIntent, withPendingIntentFlags(0));
                return sm.requestPinShortcut(si, successCallback.getIntentSender());
            }
        } else {
            // Older releases use the launcher install broadcast, and false is returned even though
            // the broadcast was sent.
            String shortcut = applicationContext.getResources().getString(R.string.shortcutName);
            launchShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            final Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchShortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcut);
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(applicationContext.getApplicationContext(), icon);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            applicationContext.getApplicationContext().sendBroadcast(intent);
        }

        return false;
    }


    /**
     * Inclusive range, so any hour 0 to 23.
     */
    public static int getRandomHour() {
        return randomInRange(0, 23);
    }

    /**
     * Uses the offline-download flag of the publication stored in preferences; a null context
     * gives false.
     */
    public static boolean hasActiveLanguage(Context context) {
        if (context != null) {
            return ManagersHub.getInstance(context).getPubConfig(PublicationsManager.PubLang.fromPreferences(context)).isLanguageOfflineDownloadEnabled();
        }
        return false;
    }

    /**
     * time is the toast length; duration only feeds the text styling.
     */
    public static void showToastWithDuration(int duration, Context context, String errorMessage, int time) {
        if (context != null && !TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(context, TextStyles.buildTypefaceSpannable(context, errorMessage, duration), time).show();
        }
    }

    /**
     * Counts calendar days in the default time zone, ignoring time of day. The result is never
     * negative. Within one year it is the absolute day-of-year difference.
     */
    public static int getDaysBetween(long startMillis, long endMillis) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(startMillis);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(endMillis);

        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar1.get(Calendar.YEAR);

        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar2.get(Calendar.YEAR);

        if (year1 == year2) {
            return Math.abs(day1 - day2);
        } else {
            // The later calendar goes into calendar1. Its day-of-year is summed with the length of
            // each year stepped back, and the earlier day-of-year is subtracted. Example: later
            // day 2, earlier day 365 of a 365-day year: 2 + 365 - 365 = 2.
            if (year2 > year1) {
                Calendar temp = calendar1;
                calendar1 = calendar2;
                calendar2 = temp;
            }
            int days = calendar1.get(Calendar.DAY_OF_YEAR);
            int lastDay = 0;
            while (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
                calendar1.add(Calendar.YEAR, -1);
                lastDay = calendar1.getActualMaximum(Calendar.DAY_OF_YEAR);
                days += lastDay;
            }
            days -= calendar2.get(Calendar.DAY_OF_YEAR);

            return days;
        }
    }

    private static Set<String> filterTags(Context context, Set<String> oldSet) {
        return oldSet;
    }

    /**
     * A null context gives false. Otherwise this is the runtime permission check through
     * ContextCompat.
     */
    public static boolean hasPermission(final Context context, final String permission) {
        if (context == null) {
            return false;
        }
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Nothing is shown for empty text or a null context.
     */
    public static void showShortToast(Context context, CharSequence text) {
        if (!TextUtils.isEmpty(text) && context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sizes must match, then elements are compared pairwise in each set's own iteration order,
     * ignoring case. So {"1","3"} and {"3","1"} as LinkedHashSets are unequal. With the
     * single-language rule in getSelectedLangs this order rarely matters.
     */
    private static boolean areSetsEqualIgnoreCase(Set<String> a, Set<String> b) {
        if (a.size() == b.size()) {
            ArrayList<String> ar1 = new ArrayList<String>(a);
            ArrayList<String> ar2 = new ArrayList<String>(b);

            for (int i = 0; i < ar1.size(); i++) {
                if (!ar1.get(i).equalsIgnoreCase(ar2.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Depth-first: children are deleted first, and their results are ignored. Only the result of
     * deleting the top entry is returned, so a directory with a child that could not be deleted
     * reports false. Null gives false.
     */
    public static boolean deleteRecursively(File directory) {
        if (null == directory) return false;
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File child : files)
                    deleteRecursively(child);
            }
        }
        return directory.delete();
    }

    /**
     * Section 1 holds only the device id. Section 2 adds the email, short time-zone name,
     * advertising id without fallback, app code and SDK version. Any other section gives an empty
     * map.
     */
    public static Map<String, String> buildSdkParams(Context context, String query, int sectionCount) {
        Resources res = context.getResources();
        Map<String, String> map = new HashMap<>();
        if (sectionCount == 1) {
            map.put("androidid", AppUtils.getDeviceId(context));
        }
        if (sectionCount == 2) {
            map.put("channelid", "");
            map.put("emailid", query);
            map.put("device_type", "android");
            TimeZone tz = TimeZone.getDefault();
            map.put("timezone", tz.getDisplayName(false, TimeZone.SHORT));
            map.put("advtid", getAdId(context, false));
            map.put("androidid", AppUtils.getDeviceId(context));
            map.put("appcode", res.getString(R.string.appCode));
            map.put("app_version", getSdkVersion());
        }

        return map;
    }

    /**
     * True only for integers of 1 or more. Example: "12" is true, while "0", "x" and null are
     * false.
     */
    public static boolean isValidId(String id) {
        try {
            int idVal = Integer.parseInt(id);
            if (idVal >= 1) {
                return true;
            }
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }

        return false;
    }

    /**
     * The generic message is replaced by the network message for NetworkError. Translations follow
     * the stored display language, else lang's own. The toast font uses lang's languageId, so lang
     * must be non-null.
     */
    public static void showErrorToast(Context context,PublicationsManager.PubLang lang, VolleyError error) {
        if (context == null) {
            return;
        }
        int code = AppUtils.getLanguageCodeOrDefault(context, lang.languageId);
        TRANSLATIONS mTranslations = ManagersHub.getInstance(context).getTranslationsById(code);
        String message = mTranslations.getError1();
        if (error instanceof NetworkError) {
            message = ManagersHub.getInstance(context).getTranslationsById(code).getNetworkErrorToastMessage();
        }
        AppUtils.showToast(lang.languageId,context, message);
    }
}
