/*
 * Sends DMP and screen-view analytics events. The public async methods check the context and the
 * EU flag, then enqueue a task on one serial queue built lazily in runWithTracker, so events run
 * in order off the caller's thread; the package-private send methods are the bodies those tasks
 * call. Helper methods turn a PubLang into lowercased names and paths, with optional parent and
 * language parts, for screen and search events. Profile data is throttled to one unforced send per
 * day through a stored date.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import analytics.AnalyticsSender;
import analytics.ScreenViewAnalyticsData;
import analytics.ScreenViewAnalyticsKt;
import app.attribution.CrashReporter;
import app.embed.UrlHelper;
import app.integrations.IntegrationSdk;
import app.lifecycle.AppComponent;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.user.UserProfile;
import news.app.SharedCacheHolder;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import in.til.core.integrations.IntegrationErrorListener;
import in.til.core.integrations.TILSDKExceptionDto;

import java.util.Locale;

public class DmpAnalytics {

    /**
     * One serial queue shared by every async send, created on first use inside runWithTracker.
     */
    private static AppComponent.SerialTaskQueue analyticsTracker;

    /**
     * These package-private methods only forward to the private bodies so the anonymous Runnables
     * below can call them.
     */
    static void sendDmpEvent(String key, String value) {
        sendDmpEventInternal(key, value);
    }

    static void sendContactEvent(Context context, String contactValue, boolean isPhoneEvent) {
        sendContactEventInternal(context, contactValue, isPhoneEvent);
    }

    static void sendUserDataEvent(Context context, UserProfile profile, boolean force) {
        sendUserDataEventInternal(context, profile, force);
    }

    static void sendSearchEvent(Context context, PublicationsManager.PubLang pubLang, String language,
                                boolean isSection, boolean isSearchStream) {
        sendSearchEventInternal(context, pubLang, language, isSection, isSearchStream);
    }

    /**
     * Synchronized so two threads cannot both create the queue; tasks then run in the order they
     * were enqueued.
     */
    private static synchronized void runWithTracker(Context context, Runnable task) {
        if (context == null) {
            // A null context is reported as an exception and the task is dropped.
            CrashReporter.logException(context, new NullPointerException("Context is null in Analytics"));
            return;
        }

        if (analyticsTracker == null) {
            analyticsTracker = ((SharedApplication) AppComponentManager.getInstance(context))
                    .getAnalyticsComponent().newSerialQueue();
        }
        analyticsTracker.enqueue(task);
    }

    public static void registerSdkListener() {
        try {
            // Installs an error listener that does nothing; any exception from the SDK lookup is
            // ignored.
            IntegrationSdk.getInstance().setErrorListener(new IntegrationErrorListener() {
                @Override
                public void onError(TILSDKExceptionDto exceptionDto) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    public static String getPubLangCode(Context context, PublicationsManager.PubLang pubLang) {
        // Falls back to the PubLang saved in preferences, and to an empty string when there is
        // neither a PubLang nor a context.
        return pubLang != null ? pubLang.shortName
                : context != null ? PublicationsManager.PubLang.fromPreferences(context).shortName : "";
    }

    public static String getNormalizedPubLang(Context context, PublicationsManager.PubLang pubLang) {
        String pubLangCode = getPubLangCode(context, pubLang);
        // Upper then lower case in the English locale leaves the code lowercased, e.g. "Day Post"
        // becomes "day post".
        return pubLangCode.toUpperCase(Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
    }

    public static String getPubPath(Context context, PublicationsManager.PubLang pubLang) {
        if (context == null && pubLang == null) {
            return "";
        }

        String pathPart1 = getNormalizedPubLang(context, pubLang);
        // Only the passed PubLang's own parent is used; e.g. child "Ed" with parent "Main" gives
        // "ed/Main", the parent name keeping its case.
        PublicationsManager.PubLang selectedSo = pubLang != null ? pubLang.parent : null;
        if (selectedSo != null) {
            pathPart1 = pathPart1 + "/" + selectedSo.shortName;
        }
        return !TextUtils.isEmpty(pathPart1) ? pathPart1 : "";
    }

    public static String getPubLangName(Context context, PublicationsManager.PubLang pubLang) {
        String result = null;
        if (pubLang != null) {
            // Recurses up to the top ancestor and uses its lowercased short name, falling back to
            // a nearer level only when the ancestor's name is empty; a null PubLang yields null.
            if (pubLang.parent != null) {
                result = getPubLangName(context, pubLang.parent);
            }
            if (TextUtils.isEmpty(result)) {
                result = pubLang.shortName;
                if (!TextUtils.isEmpty(result)) {
                    result = result.toLowerCase();
                }
            }
        }
        return result;
    }

    public static Pair<String, String> buildScreenPair(Context context, PublicationsManager.PubLang pubLang, String fallback) {
        if (context == null && pubLang == null) {
            return new Pair<>(fallback, "");
        }

        // Returns the screen path and the base path. Example: PubLang "Ed" whose parent "Main" has
        // language name L, with fallback "home", gives ("ed-L/Main/home", "ed/Main").
        String basePath = getNormalizedPubLang(context, pubLang);
        String primary = "";
        PublicationsManager.PubLang selectedSo = pubLang != null ? pubLang.parent : null;
        if (selectedSo != null) {
            String parentLang = AppUtils.getLanguageNameForCode(context, selectedSo.languageId);
            primary = basePath + "-" + parentLang + "/" + selectedSo.shortName;
            basePath = basePath + "/" + selectedSo.shortName;
        } else if (basePath.equalsIgnoreCase("across publication")) {
            String langNames = AppUtils.getSelectedLanguageNames(context);
            if (!TextUtils.isEmpty(langNames)) {
                primary = basePath + "-" + langNames;
            } else {
                primary = basePath;
            }
        } else {
            primary = basePath;
        }

        // A non-empty primary is prefixed to the fallback; otherwise the fallback is returned as
        // given.
        if (!TextUtils.isEmpty(primary)) {
            fallback = primary + "/" + fallback;
        }

        if (TextUtils.isEmpty(basePath)) {
            basePath = "";
        }

        return new Pair<>(fallback, basePath);
    }

    public static void sendEventIfAllowed(Context context, String label, String eventName) {
        // Queues the event only with a context and outside the EU; label and value are passed
        // through unchanged.
        if (context != null && !AppUtils.isInEu(context)) {
            runWithTracker(context, new Runnable() {
                @Override
                public void run() {
                    sendDmpEvent(label, eventName);
                }
            });
        }
    }

    private static void sendDmpEventInternal(String label, String eventName) {
        try {
            // Removes the "across publication/" and "across publication-" prefixes, e.g. "across
            // publication-N/home" becomes "N/home".
            if (!TextUtils.isEmpty(eventName) && eventName.contains("across publication")) {
                eventName = eventName.replaceAll("across publication/", "")
                        .replaceAll("across publication-", "");
            }
            IntegrationSdk.getInstance().sendEvent(label, eventName, new IntegrationErrorListener() {
                @Override
                public void onError(TILSDKExceptionDto exceptionDto) {
                }
            });
            // Logged after the send call; an exception from the SDK skips this log and is ignored.
            RemoteLogger.debug("DMP_EVENTS", label + ":" + eventName);
        } catch (Exception ignored) {
        }
    }

    public static void sendContactEventAsync(final Context context, final String contactValue, final boolean isPhoneEvent) {
        // Unlike the other async methods, a null context is not rejected here; it reaches
        // runWithTracker, which reports it and drops the task.
        if (context != null && AppUtils.isInEu(context)) {
            return;
        }

        runWithTracker(context, new Runnable() {
            @Override
            public void run() {
                sendContactEvent(context, contactValue, isPhoneEvent);
            }
        });
    }

    private static void sendContactEventInternal(Context context, String contactValue, boolean isPhoneEvent) {
        if (context == null || TextUtils.isEmpty(contactValue)) {
            return;
        }

        // The value is prefixed by type and sent under label "ua", e.g. phone "123" becomes
        // "tel:123"; a null context or empty value sends nothing.
        String contactType = isPhoneEvent ? "tel:" : "eml:";
        String contactData = contactType + contactValue;
        IntegrationSdk.getInstance().sendEvent("ua", contactData, new IntegrationErrorListener() {
            @Override
            public void onError(TILSDKExceptionDto exceptionDto) {
            }
        });
        RemoteLogger.debug("DMP_EVENTS", "ua:" + contactData);
    }

    public static void sendUserDataAsync(final Context context, final UserProfile userProfile, final boolean forceSend) {
        if (context == null || AppUtils.isInEu(context)) {
            return;
        }

        runWithTracker(context, new Runnable() {
            @Override
            public void run() {
                sendUserDataEvent(context, userProfile, forceSend);
            }
        });
    }

    private static void sendUserDataEventInternal(Context context, UserProfile userProfile, boolean forceSend) {
        if (userProfile == null) {
            return;
        }

        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String today = UrlHelper.formatCurrentDate("yyyy-MM-dd");

        // Without force, sends only when the stored day is missing or differs from today's
        // yyyy-MM-dd string, so unforced sends happen at most once a day.
        if (!forceSend) {
            String lastSentDay = tracker.getString("last_user_data_dmp", null);
            forceSend = TextUtils.isEmpty(lastSentDay) || !lastSentDay.equalsIgnoreCase(today);
        }

        if (!forceSend) {
            return;
        }

        // The date is stored before sending, so a failed send is not repeated the same day unless
        // forced.
        tracker.putString("last_user_data_dmp", today);

        if (!TextUtils.isEmpty(userProfile.getDob())) {
            // Keeps the text before the first space and reformats it with the patterns passed to
            // UrlHelper.reformatDate.
            String dob = userProfile.getDob().split(" ")[0];
            dob = UrlHelper.reformatDate(dob, "yyyy-mm-dd", "dd/mm/yyyy");
            sendDmpEventInternal("DOB", dob);
        }

        if (!TextUtils.isEmpty(userProfile.getGender())) {
            // Any gender other than "F" (case-insensitive) is sent as Male.
            String gender = "F".equalsIgnoreCase(userProfile.getGender()) ? "Female" : "Male";
            sendDmpEventInternal("Gender", gender);
        }

        // Login type defaults to "Email" when none is stored.
        String loginType = tracker.getString("key_sso_login_type", "Email");
        sendDmpEventInternal("Login", loginType);
        registerSdkListener();
    }

    public static void sendScreenEvent(Context context, ScreenTemplate screenTemplate, String slug, PublicationsManager.PubLang pubLang) {
        sendScreenEventWithExtra(context, screenTemplate, slug, pubLang, null);
    }

    public static void sendScreenEventWithExtra(Context context, ScreenTemplate screenTemplate, String slug,
                                                PublicationsManager.PubLang pubLang, String extra) {
        if (context == null) {
            return;
        }

        Pair<String, String> screenData = buildScreenPair(context, pubLang, slug);
        // Screen events skip the serial queue and the EU check and go straight to AnalyticsSender
        // with the pair from buildScreenPair.
        AnalyticsSender.send(context, ScreenViewAnalyticsKt.toAnalyticsEvent(
                new ScreenViewAnalyticsData(screenTemplate, screenData.first, screenData.second, extra)));
    }

    public static void sendSearchEventAsync(final Context context, final PublicationsManager.PubLang pubLang,
                                            final String query, final boolean isSectionSearch,
                                            final boolean isSearchQuery) {
        if (context == null || AppUtils.isInEu(context)) {
            return;
        }

        runWithTracker(context, new Runnable() {
            @Override
            public void run() {
                sendSearchEvent(context, pubLang, query, isSectionSearch, isSearchQuery);
            }
        });
    }

    private static void sendSearchEventInternal(Context context, PublicationsManager.PubLang pubLang,
                                                String query, boolean isSectionSearch,
                                                boolean isSearchQuery) {
        // Prefers the top ancestor's lowercased name, falling back to the normalized code.
        String lang = getPubLangName(context, pubLang);
        if (TextUtils.isEmpty(lang)) {
            lang = getNormalizedPubLang(context, pubLang);
        }

        String path = lang + "/" + query;
        // Label "srch" for search queries, otherwise "int"; section searches prefix the value,
        // e.g. "section:main/cricket".
        sendDmpEventInternal(isSearchQuery ? "srch" : "int", isSectionSearch ? "section:" + path : path);
    }
}
