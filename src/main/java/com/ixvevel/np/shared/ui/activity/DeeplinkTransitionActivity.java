/*
 * Routes an incoming link or notification tap to the right screen. onCreate stops any
 * text-to-speech notification and reads the publication ID, deep link, message, section and title
 * from the extras; a data URI, resolved by SingularManager, replaces the deep link. The link is
 * parsed with FeedLoader, and a PubLang is taken from it, from the pubID extra or from saved
 * preferences. An isFromMain extra or the ActivityTracker state then decides between opening the
 * link here through DeepLinkHelper and relaunching the main activity class with the values as
 * extras. Afterwards the stored latest push is marked read, and any exception is reported with the
 * four fields before the activity closes.
 */
package com.ixvevel.np.shared.ui.activity;

import analytics.DeepLinkCallback;
import app.analytics3.PushNotificationCache;
import app.attribution.AnalyticsBridge;
import app.attribution.CrashReporter;
import app.core2.MainApplication;
import app.deeplink.DeeplinkData;
import app.feed.AppUtils;
import app.feed.DeepLinkHelper;
import app.fragment.BundleArgs;
import app.home.SharedBaseActivity;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import app.segment.SegmentLifecycleListener;
import app.tracking.SingularManager;

import analytics.AnalyticsEvents;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeeplinkTransitionActivity extends SharedBaseActivity {
    /**
     * Kept as fields so the catch block in onCreate can report whatever had been read before a
     * failure.
     */
    private String pubId;
    private String deepLink;
    private String message;
    private String title;

    /**
     * Moves the stored latest push into PushNotificationCache with isRead set to true, then
     * overwrites the preference with null. The overwrite also runs when the stored text is not
     * valid JSON, so a malformed entry is dropped rather than kept for a later attempt.
     */
    private void markLatestPushRead() {
        PreferenceStore2 preferenceStore = getAppPreferences();
        String latestPush = preferenceStore.getString("keyLatestPushValue", null);
        if (latestPush != null) {
            try {
                JSONObject pushObject = new JSONObject(latestPush);
                pushObject.put("isRead", true);
                PushNotificationCache.getInstance(this).addNotification(pushObject);
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            }
        }
        preferenceStore.putString("keyLatestPushValue", null);
    }

    private String getDefaultDeepLink() {
        return "";
    }

    private void hideLoadingView() {
        findViewById(ViewIds.loadingView).setVisibility(View.GONE);
    }

    private void hideLoadingOverlay() {
        findViewById(ViewIds.loadingView).setVisibility(View.GONE);
    }

    @Override
    public void onActivityNewIntent(BaseActivity activity, Intent intent) {
        super.onActivityNewIntent(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the try block, so a failure here is not covered by the crash reporting at
        // the end of onCreate.
        TTSNotificationInteractor.getInstance(this)
                .handleCommand(this, TTSNotificationInteractor.TTSNotificationCommand.STOP_NOTIFICATION.ordinal());
        ActivityTracker activityTracker = AppComponentManager.getInstance(this).getActivityTracker();
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResourceIds.activityDeeplinkTransition);
            findViewById(ViewIds.fragmentContainer).setVisibility(View.VISIBLE);
            findViewById(ViewIds.loadingView).setVisibility(View.VISIBLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set before any routing, so the flag stays set even when a later step throws.
            getAppPreferences().putBoolean("deffered_handled", true);
            Intent intent = getIntent();
            Uri data = intent.getData();
            // Each extra is read behind its own null check; with no extras every string stays null
            // and isFromNotification stays false.
            pubId = intent.getExtras() != null ? intent.getExtras().getString("pubID") : null;
            deepLink = intent.getExtras() != null ? intent.getExtras().getString("deepLink") : null;
            message = intent.getExtras() != null ? intent.getExtras().getString("message") : null;
            String sectionName = intent.getExtras() != null ? intent.getExtras().getString("sectionname") : null;
            title = intent.getExtras() != null ? intent.getExtras().getString("title") : null;
            boolean isFromNotification = intent.getExtras() != null && intent.getExtras().getBoolean("isNotification");
            if (data != null) {
                // A data URI wins over the deepLink extra. The resolved value is what gets parsed
                // and forwarded, while the raw URI string is what the open calls below receive.
                deepLink = SingularManager.getInstance(this).resolveDeeplink(data.toString());
            }
            if (TextUtils.isEmpty(deepLink)) {
                deepLink = getDefaultDeepLink();
                if (!TextUtils.isEmpty(deepLink)) {
                    isFromNotification = true;
                    sectionName = "Notification";
                }
            }
            DeeplinkData deeplinkData = FeedLoader.parseFeedSource(this, deepLink);
            PubLang pubLang;
            Set<String> selectedLanguages = AppUtils.getSelectedLangs(this, null);
            // Stays -1 unless the link names a publication. The relaunch branches forward the deep
            // link unless this value is exactly 0, so -1 (no publication in the link) still lets a
            // non-empty link through.
            int languageCode3 = -1;

            // A publication counts as absent when it is null, empty or just ":". Then the pubID
            // extra is used, and without that the publication saved in preferences.
            if (deeplinkData == null || TextUtils.isEmpty(deeplinkData.getPub()) || deeplinkData.getPub().equalsIgnoreCase(":")) {
                if (!TextUtils.isEmpty(pubId)) {
                    pubLang = PubLang.fromKey(pubId);
                } else {
                    pubLang = PubLang.fromPreferences(this);
                }
            } else {
                languageCode3 = deeplinkData.getTypeCode();
                String pubLangCode = deeplinkData.getPub();
                int languageCode = AppUtils.getLanguageCode(this);
                // With no selected languages the language code is forced to 0, so the PubLang is
                // built from the link's publication key alone instead of being paired with the
                // code from AppUtils.
                if (selectedLanguages == null) {
                    languageCode = 0;
                }
                if (languageCode != 0) {
                    pubLang = PubLang.create(languageCode, pubLangCode);
                } else {
                    pubLang = PubLang.fromKey(pubLangCode);
                }
            }
            boolean isSolroNex = false;
            AppUtils.setLanguageFromPush(getApplicationContext(), deeplinkData);
            if ((intent.getExtras() != null) && intent.getExtras().getBoolean("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION")) {
                isSolroNex = true;
            }
            // Stays -1 only when there are no extras at all. Bundle.getInt returns 0 for a missing
            // key, so a bundle without this key yields 0, and 0 is then forwarded on relaunch.
            int flashNewsCurrentDisplayIndex = -1;
            if (intent.getExtras() != null) {
                flashNewsCurrentDisplayIndex = intent.getExtras().getInt("flash_news_current_display_index");
            }
            String flashNewsGaLabel = "";
            if (intent.getExtras() != null) {
                // getString returns null for a missing key, which replaces the empty default.
                flashNewsGaLabel = intent.getExtras().getString("flash_news_ga_label");
            }
            // The flash-news click is tracked only for intents flagged
            // KEY_INTENT_IS_NEW_STICKY_NOTIFICATION.
            if (isSolroNex) {
                AnalyticsEvents.trackFlashNewsEvent(getApplicationContext(), "Click", flashNewsGaLabel);
            }
            // Checked first, so an isFromMain intent is handled in place whatever the
            // ActivityTracker reports. The four tracker branches after it cover every combination
            // of isTrackingEnabled and isFromBackground.
            if (intent.getExtras() != null && intent.getExtras().getBoolean("isFromMain", false)) {
                // Returning here, as in the other early returns, skips markLatestPushRead, so the
                // stored push stays unread.
                if (pubLang == null) {
                    finish();
                    return;
                }
                // For a direct link the notification title replaces the title extra and a
                // notification.tap event is sent. The open is then labelled as coming from a
                // notification in the Notification section.
                if (deeplinkData != null && deeplinkData.isDirect()) {
                    String notifTitle = deeplinkData.getNotifTitle();
                    if (!TextUtils.isEmpty(notifTitle)) {
                        title = notifTitle;
                    }
                    AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(this);
                    if (analyticsBridge != null) {
                        analyticsBridge.trackEvent("notification.tap");
                    }
                    isFromNotification = true;
                    sectionName = "Notification";
                }
                // The callback hides the loading view that onCreate made visible.
                DeepLinkHelper.openDeepLinkFull(data != null ? data.toString() : deepLink, this, sectionName, pubLang, new DeepLinkCallback() {
                    @Override
                    public void hideLoading() {
                        findViewById(ViewIds.loadingView).setVisibility(View.GONE);
                    }
                }, title, isFromNotification);
            } else if (activityTracker.isTrackingEnabled() && activityTracker.isFromBackground()) {
                Intent restartIntent = new Intent(this, ComponentHolder.fromContext(this).getActivityClass());
                if (!TextUtils.isEmpty(deepLink) && languageCode3 != 0) {
                    restartIntent.putExtra("deepLink", deepLink);
                }
                restartIntent.putExtra("message", message);
                restartIntent.putExtra("sectionname", sectionName);
                restartIntent.putExtra("isNotification", isFromNotification);
                if (flashNewsCurrentDisplayIndex != -1) {
                    restartIntent.putExtra("flash_news_current_display_index", flashNewsCurrentDisplayIndex);
                }
                if (activityTracker.isFromBackground()) {
                    restartIntent.putExtra("killTheActivity", true);
                }
                // The PubLang is written both as plain pubID and langID extras and through
                // BundleArgs.withPubLang.
                if (pubLang != null) {
                    restartIntent.putExtra("pubID", pubLang.code);
                    restartIntent.putExtra("langID", pubLang.languageId);
                    // getExtras() returns a copy, so the updated bundle is put back
                    Bundle extras = restartIntent.getExtras();
                    BundleArgs.withPubLang(extras, pubLang);
                    restartIntent.putExtras(extras);
                }
                // A failed start is only logged, and finish() still runs afterwards.
                try {
                    startActivity(restartIntent);
                } catch (Exception e) {
                    RemoteLogger.printException(e);
                }
                finish();
            } else if (activityTracker.isTrackingEnabled() && !activityTracker.isFromBackground()) {
                if (pubLang == null) {
                    finish();
                    return;
                }
                if (deeplinkData != null) {
                    // Label example: a rich push with the notification title Sports gives
                    // DL-Rich-Sports, and a plain push without a title gives DL.
                    boolean isRichPush = deeplinkData.isRichPush();
                    String notifTitle = deeplinkData.getNotifTitle();
                    String label = isRichPush ? "DL-Rich" : "DL";
                    if (!TextUtils.isEmpty(notifTitle)) {
                        label = label + "-" + notifTitle;
                        title = notifTitle;
                    }
                    // Uses the notification flag from the extras before it is forced to true
                    // below, so a link not marked as a notification is not counted as a
                    // notification tap.
                    if (isFromNotification) {
                        AnalyticsEvents.trackNotificationEvent(this, pubLang, "Tap", label);
                    }
                    AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(this);
                    if (analyticsBridge != null) {
                        analyticsBridge.trackEvent("notification.tap");
                    }
                    isFromNotification = true;
                    sectionName = "Notification";
                }
                // Same open as the isFromMain path, but here any parsed link switches to the
                // Notification section, not only a direct one.
                DeepLinkHelper.openDeepLinkFull(data != null ? data.toString() : deepLink, this, sectionName, pubLang, () -> hideLoadingView(), title, isFromNotification);
            } else if (!activityTracker.isTrackingEnabled() && activityTracker.isFromBackground()) {
                if (pubLang == null) {
                    finish();
                    return;
                }
                if (deeplinkData != null) {
                    boolean isRichPush = deeplinkData.isRichPush();
                    String notifTitle = deeplinkData.getNotifTitle();
                    String label = (isRichPush ? "DL-Rich" : "DL");
                    if (!TextUtils.isEmpty(notifTitle)) {
                        label = label + "-" + notifTitle;
                        title = notifTitle;
                    }
                    if (isFromNotification) {
                        AnalyticsEvents.trackNotificationEvent(this, pubLang, "Tap", label);
                    }
                    AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(this);
                    if (analyticsBridge != null) {
                        analyticsBridge.trackEvent("notification.tap");
                    }
                    isFromNotification = true;
                    sectionName = "Notification";
                }
                DeepLinkHelper.openDeepLinkFull(data != null ? data.toString() : deepLink, this, sectionName, pubLang, () -> hideLoadingOverlay(), title, isFromNotification);
            } else if (!activityTracker.isTrackingEnabled() && !activityTracker.isFromBackground()) {
                // Relaunch with the same forwarded extras as the branch for tracking with the app
                // in the background.
                Intent restartIntent = new Intent(this, ComponentHolder.fromContext(this).getActivityClass());
                if (!TextUtils.isEmpty(deepLink) && languageCode3 != 0) {
                    restartIntent.putExtra("deepLink", deepLink);
                }
                restartIntent.putExtra("message", message);
                restartIntent.putExtra("sectionname", sectionName);
                restartIntent.putExtra("isNotification", isFromNotification);
                if (flashNewsCurrentDisplayIndex != -1) {
                    restartIntent.putExtra("flash_news_current_display_index", flashNewsCurrentDisplayIndex);
                }
                if (activityTracker.isFromBackground()) {
                    restartIntent.putExtra("killTheActivity", true);
                }
                if (pubLang != null) {
                    restartIntent.putExtra("pubID", pubLang.code);
                    restartIntent.putExtra("langID", pubLang.languageId);
                    // getExtras() returns a copy, so the updated bundle is put back
                    Bundle extras = restartIntent.getExtras();
                    BundleArgs.withPubLang(extras, pubLang);
                    restartIntent.putExtras(extras);
                }
                try {
                    startActivity(restartIntent);
                } catch (Exception e) {
                    RemoteLogger.printException(e);
                }
                finish();
            }
            // Reached after every branch that does not return early, including the branches that
            // have already called finish().
            markLatestPushRead();
        } catch (Exception e) {
            RemoteLogger.printException(e);
            CrashReporter.logException(this, e);
            CrashReporter.logMessage(this, "publicationID " + pubId);
            CrashReporter.logMessage(this, "deeplink " + deepLink);
            CrashReporter.logMessage(this, "message " + message);
            CrashReporter.logMessage(this, "title " + title);
            // Without privacy consent the main activity is started again before finishing; with
            // consent the activity just closes.
            if (!((MainApplication) getApplication()).isPrivacyConsent()) {
                Intent restartIntent = new Intent(this, ComponentHolder.fromContext(this).getActivityClass());
                startActivity(restartIntent);
            }
            finish();
        }
    }

    @Override
    public void setSegmentView(View view) {
    }

    /**
     * The activity serves as its own segment lifecycle listener.
     */
    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        return this;
    }
}
