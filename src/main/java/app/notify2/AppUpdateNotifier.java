/*
 * Decides whether to post an app update notification once the publication feed is ready, and posts
 * it with an update action and, in one mode, a later action. checkAndNotify registers a
 * publication listener. Its ready callback passes the feed's latest and force-update versions and
 * the translations to processUpdateModel. That method fills the shared title, message and
 * actionLabel fields, then either shows the notification at once, checks the display cap through
 * shouldDisplayUpdate and scheduleNotification, or stops. Those three fields must be set before
 * showUpdateNotification reads them. The display counter and last-display time persist in
 * PreferenceStore2 between checks.
 */
package app.notify2;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.attribution.CrashReporter;
import app.feed.AppUtils;
import app.feed.TextStyles;
import app.notification.NotificationChannelHelper;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.IntResIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.others.AppUpdateData;
import com.ixvevel.np.data.model.push.AppUpdateNotificationModel;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.push.receiver.AppUpdateNotificationBroadcastReceiver;

import java.util.Random;

public class AppUpdateNotifier {

    /**
     * processUpdateModel fills these from string resources, then replaces each with a styled
     * spannable when the translations carry non-empty text. title labels the update action,
     * actionLabel the later action, and message fills the body.
     */
    private CharSequence title, message, actionLabel;
    /**
     * Completion target; detach clears it, so a completion after that reaches nobody.
     */
    private Callback listener;

    public AppUpdateNotifier(Callback callback) {
        this.listener = callback;
    }

    /**
     * Second-stage gate on the cap path. A pushVersion above 605 posts the notification with its
     * later action; a lower one resets the display counter to 0 so the cap starts fresh. Example:
     * 610 shows, 605 resets. Exceptions, including one from the preference write, end in
     * notifyCallback.
     */
    private void scheduleNotification(Context context, int pushVersion) {
        try {
            // -1 and a null context both end without posting.
            if (pushVersion == -1 || context == null) {
                notifyCallback();
            } else if (605 < pushVersion) {
                // a pushed version above 605 asks for an update
                showUpdateNotification(context, false);
            } else {
                // user is up to date, so the display counter is cleared
                SharedCacheHolder.createTracker(context).putInt("user_update_notification_display_count", 0);
                notifyCallback();
            }
        } catch (Exception e) {
            notifyCallback();
        }
    }

    /**
     * Cap check. Returns true while fewer than maxAppUpdateAppearTime notifications have been
     * shown. Once the cap is reached, it returns true only after againAttemptNotificationTime
     * whole days since the last display, and resets the counter to 0 first. Example: cap 3, count
     * 3, 2 days, last display 49 hours ago: 49 h is at least 48 h, so the count becomes 0 and true
     * is returned; at 47 hours, false.
     */
    private boolean shouldDisplayUpdate(Context context, int maxAppUpdateAppearTime, int againAttemptNotificationTime) {
        PreferenceStore2 pref = SharedCacheHolder.createTracker(context);
        int displayCount = pref.getInt("user_update_notification_display_count", 0);
        if (maxAppUpdateAppearTime > displayCount) {
            return true;
        }
        // With no stored time the default 0 makes the difference equal to the full current epoch
        // time.
        long lastDisplayTime = pref.getLong("userLastUpdateNotificationDisplay", 0);
        long different = System.currentTimeMillis() - lastDisplayTime;
        // The 86400000L multiplier is milliseconds per day and widens the int day count to long,
        // so large day values do not overflow int.
        if (different >= againAttemptNotificationTime * 86400000L) {
            pref.putInt("user_update_notification_display_count", 0);
            return true;
        }

        return false;
    }

    /**
     * Posts notification 1003 and records the display. isUpdate true drops the later action, so
     * only the update action remains. It reads title, message and actionLabel, so
     * processUpdateModel must have set them first.
     */
    private void showUpdateNotification(Context context, boolean isUpdate) {
        if (context == null) {
            notifyCallback();
            return;
        }

        Context appContext = context.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        int smallIcon = DrawableIds.ic_notification_small;

        // The update and later actions get separate PendingIntents; the update one also serves as
        // the body tap.
        PendingIntent actionUpdate = createPendingIntent(context, true, isUpdate);
        PendingIntent actionLaterButton = createPendingIntent(context, false, isUpdate);

        // Logs a fixed description of this notification, with the selected languages, to
        // CrashReporter before building.
        String livePubName = AppUtils.getSelectedLanguageNames(context);
        String category = "non-stack";
        String moduleName = "App Update";
        String notificationType = "Title: App Update ";
        String msg = "NotificationType: "+category+", "+notificationType+", Module: "+moduleName+", Languages:"+livePubName+", Category: App generated";
        CrashReporter.logMessage(context, msg);

        // Both intents are non-null whenever context is non-null, which was checked above. If
        // either were null, nothing would be posted or counted, but the callback would still run.
        if (actionUpdate != null && actionLaterButton != null) {

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationChannelHelper.channelId);
            if (!isUpdate) {
                notificationBuilder.addAction(DrawableIds.ic_notification_later, actionLabel, actionLaterButton);
            }
            notificationBuilder.addAction(DrawableIds.ic_notification_update, title, actionUpdate);

            // Above API 30 the body uses the collapsed and expanded custom layouts inside the
            // decorated system frame. Older versions use BigTextStyle with the summary string as
            // title, plus a large icon.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                RemoteViews notificationCollapsed = new RemoteViews(context.getPackageName(), ResourceIds.notification_app_update_collapsed);
                RemoteViews notificationExpanded = new RemoteViews(context.getPackageName(), ResourceIds.notification_app_update_expanded);

                notificationCollapsed.setTextViewText(ViewIds.notification_text, this.message);
                notificationExpanded.setTextViewText(ViewIds.notification_text, this.message);

                notificationBuilder
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setContentText(this.message)
                        .setCustomContentView(notificationCollapsed)
                        .setCustomBigContentView(notificationExpanded);
            } else {
                Bitmap image = BitmapFactory.decodeResource(context.getResources(), DrawableIds.notification_large_icon);
                String summary = context.getResources().getString(StringIds.notification_summary);

                notificationBuilder.setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(this.message)
                                        .setSummaryText(summary))
                        .setContentText(this.message)
                        .setContentTitle(summary)
                        .setLargeIcon(image);
            }

            // Auto-cancel removes the notification once its content intent fires.
            notificationBuilder.setSmallIcon(smallIcon)
                    .setContentIntent(actionUpdate)
                    .setAutoCancel(true)
                    .setColor(AppUtils.getColorCompat(context, ColorIds.notification_color))
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setWhen(System.currentTimeMillis());

            // Build and post failures are only logged, so the counter update below still happens.
            try {
                Notification notification = notificationBuilder.build();

                if (notificationManager != null) {
                    // The id is fixed, so a newer update notification replaces the earlier one
                    // instead of stacking.
                    notificationManager.notify(1003, notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(context, e);
            }

            // shouldDisplayUpdate reads this counter and timestamp on later checks. They are
            // written after the try block, so they are updated even when posting failed or the
            // manager was null.
            PreferenceStore2 pref = SharedCacheHolder.createTracker(context);
            int displayCount = pref.getInt("user_update_notification_display_count", 0);
            int newCount = displayCount + 1;
            pref.putInt("user_update_notification_display_count", newCount);
            pref.putLong("userLastUpdateNotificationDisplay", System.currentTimeMillis());
        }
        // Completion is reported whether or not a notification was posted.
        notifyCallback();
    }

    /**
     * Resolves the texts, then picks a path. versionCode is the feed's latest version and goes
     * through the cap path. An updateVersion above 605 shows at once without the later action and
     * skips both the disable interval and the cap. Example: updateVersion 610 shows immediately.
     * updateVersion 600 with versionCode 610, the enable flag on, outside the interval and under
     * the cap, reaches scheduleNotification, which posts with the later action.
     */
    private void processUpdateModel(Context context, int versionCode, int updateVersion, TranslationsCache translations) {

        int displayLanguage = getDisplayLanguage(context);
        // Resource strings are the fallback when translations give no text. These calls run
        // outside the try, so a resource failure is not caught here.
        this.title = context.getResources().getString(StringIds.app_update_title);
        this.actionLabel = context.getResources().getString(StringIds.app_update_later);
        this.message = context.getResources().getString(StringIds.app_update_message);

        try {
            AppUpdateNotificationModel appUpdateNotificationData = translations.getTranslations().getAppUpdateNotification();
            if (appUpdateNotificationData != null) {
                boolean isUpdate = updateVersion > 605;

                // Each text is overridden only when the translated value is non-empty, and is
                // styled for the display language.
                if (!TextUtils.isEmpty(appUpdateNotificationData.getAppUpdate())) {
                    title = TextStyles.buildTypefaceSpannable(context, appUpdateNotificationData.getAppUpdate(), displayLanguage);
                }
                if (!TextUtils.isEmpty(appUpdateNotificationData.getAppUpdateLater())) {
                    actionLabel = TextStyles.buildTypefaceSpannable(context, appUpdateNotificationData.getAppUpdateLater(), displayLanguage);
                }
                if (!TextUtils.isEmpty(appUpdateNotificationData.getAppUpdateNotificationMessage())) {
                    message = TextStyles.buildTypefaceSpannable(context, appUpdateNotificationData.getAppUpdateNotificationMessage(), displayLanguage);
                }
                if (isUpdate) {
                    showUpdateNotification(context, true);
                } else if (appUpdateNotificationData.isAppUpdateNotification()) {
                    // Inside the configured disable interval nothing is shown and the counter is
                    // left untouched.
                    if (AppUtils.isNowInRange(appUpdateNotificationData.getDisableNotificationInterval())) {
                        notifyCallback();
                    } else if (shouldDisplayUpdate(context, appUpdateNotificationData.getMaxAttemptCap(),
                            appUpdateNotificationData.getAgainAttemptDays())) {
                        scheduleNotification(context, versionCode);
                    } else {
                        notifyCallback();
                    }

                } else {
                    notifyCallback();
                }
            } else {
                notifyCallback();
            }
        } catch (Exception e) {
            // A failure in the translation lookup or in any branch still reports completion.
            e.printStackTrace();
            notifyCallback();
        }
    }

    /**
     * Display language code from preferences, falling back to the integer resource when none is
     * stored; used to style the translated text.
     */
    private int getDisplayLanguage(Context context) {
        PreferenceStore2 pref = SharedCacheHolder.createTracker(context);

        return pref.getInt("displayLanguageCode", context.getResources().getInteger(IntResIds.default_display_language_code));
    }

    /**
     * Builds a view intent for this package's store page. It uses a market: URI when the store
     * package is installed; getPackageInfo throws when it is missing, which selects the web URL
     * instead. NEW_TASK allows starting it from a non-activity context.
     */
    private Intent getStoreIntent(Context context) {
        String packageName = context.getPackageName();
        String uri;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            uri = "market://details?id=" + packageName;
        } catch (Exception e) {
            uri = "http://play.google.com/store/apps/details?id=" + packageName;
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse(uri));
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return storeIntent;
    }

    /**
     * isUpdate picks the update (true) or later (false) action. On API 31 and above the update
     * action opens the store page directly. Every other case targets
     * AppUpdateNotificationBroadcastReceiver, with both flags and id 1003 as extras. Extras do not
     * count in Intent matching, so random request codes keep the update and later broadcasts
     * apart; otherwise FLAG_UPDATE_CURRENT would overwrite one with the other.
     */
    private PendingIntent createPendingIntent(Context context, boolean
            isUpdate, boolean isForceUpdate) {
        if (context != null) {
            if (isUpdate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return PendingIntent.getActivity(context, new Random().nextInt(), getStoreIntent(context)
                        , AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                Intent intent = new Intent(context, AppUpdateNotificationBroadcastReceiver.class);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra("isForceUpdate", isForceUpdate);
                intent.putExtra("isUpdate", isUpdate);
                intent.putExtra("notID", 1003);
                return PendingIntent.getBroadcast(context, new Random().nextInt(), intent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        return null;
    }

    /**
     * Guarded because detach may have cleared the listener.
     */
    private void notifyCallback() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Entry point. A null context or a missing component manager ends the check at once. Otherwise
     * completion waits on the publication listener, where only the ready and error events lead
     * anywhere; config and feed events are ignored.
     */
    public void checkAndNotify(Context context) {
        if (context == null || AppComponentManager.getInstance(context) == null) {
            notifyCallback();
            return;
        }
        ManagersHub.getInstance(context).registerPublicationsListener(new PublicationsManager.PublicationListener() {

            @Override
            public void onConfigLoaded(String languageName, TranslationsCache translations) {
            }

            @Override
            public void onFeedAvailable(String languageName, MasterFeedCacheEntry feed) {
            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry feed, TranslationsCache translations) {
                // The update data comes from the feed's publication config; without it there is
                // nothing to evaluate.
                if (context != null) {
                    AppUpdateData appUpdate = feed.getFeed().getPubConfig().getAppUpdateData();
                    if (appUpdate != null) {
                        processUpdateModel(context, appUpdate.getLatestAppVersion(), appUpdate.getForceUpdateVersion(), translations);
                    } else {
                        notifyCallback();
                    }
                } else {
                    notifyCallback();
                }
            }

            @Override
            public void onPublicationError(String languageName, VolleyError error) {
                notifyCallback();
            }
        });
    }

    /**
     * Call this when the owner goes away so a late completion does not reach it. The registered
     * publication listener is not removed here.
     */
    public void detach() {
        listener = null;
    }

    /**
     * Completion hook, fired when a check ends with or without a notification.
     */
    public interface Callback {
        void onFinished();
    }

}
