/*
 * Posts a notification that opens the activity supplied by ComponentHolder, when the publication
 * config enables it and the stored display, open-time and click limits allow. checkAndShow
 * registers a publication listener whose feed callback reads those limits and runs
 * isDisplayCountBelow, isOpenTimeDue and isClickSilenced. Only when all of them pass does
 * requestMessage load translations for the stored language and fill the message field.
 * showWifiNotification then posts notification 1006 if privacy consent is not set and the current
 * time lies in the stored push window. After that it updates the per-day display counter and
 * last-display time in PreferenceStore2, which the gate methods read on the next check.
 */
package app.notify2;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.attribution.CrashReporter;
import app.core2.MainApplication;
import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.notification.NotificationChannelHelper;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringIds;

import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.LanguageManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class WifiNotifier {

    public WifiNotifier(Callback callback) {
        this.callback = callback;
    }

    /**
     * Completion target; detach clears it.
     */
    private Callback callback;

    /**
     * Notification text. It is set only from a non-empty translation, so a failed or empty lookup
     * leaves the previous value, which is null on first use.
     */
    private String message;

    /**
     * Posts notification 1006 when allowed, then updates the counter, then reports completion.
     */
    private void showWifiNotification(Context context) {
        if (context == null) {
            notifyCallback();
            return;
        }

        MainApplication mainApplication = (MainApplication) context.getApplicationContext();

        PreferenceStore2 pref = SharedCacheHolder.createTracker(context);
        // Start and end of the allowed window in HH:mm form, compared with the current time
        // formatted the same way.
        String localpush_starttime= pref.getString("pushStartTime", null);
        String localpush_endtime= pref.getString("pushEndTime", null);

        Date currentTime = new Date(System.currentTimeMillis());
        String currentTimeh = new SimpleDateFormat("HH:mm").format(currentTime).toString();
        // Missing window bounds allow posting at any time. A parse or other failure in the range
        // check blocks posting.
        boolean isBetweenTime=true;
        if(localpush_starttime!=null && localpush_endtime!=null){
            try {
                isBetweenTime = AppUtils.isTimeInRange(localpush_starttime,localpush_endtime,currentTimeh);
            } catch (ParseException e) {
                isBetweenTime=false;
                RemoteLogger.error("UserOnWifiNotificationHelper", e.toString());
            }catch (Exception e) {
                isBetweenTime=false;
                RemoteLogger.error("UserOnWifiNotificationHelper", e.toString());
            }
        }

        try {
            // Posting requires isPrivacyConsent to be false as well as the current time being
            // inside the window.
            if(!mainApplication.isPrivacyConsent() && isBetweenTime) {
                Context appContext = context.getApplicationContext();
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                int smallIcon = DrawableIds.ic_notification_small;

                String livePubName = AppUtils.getSelectedLanguageNames(context);
                String category = "non-stack";
                String moduleName = "App Update";
                String notificationType = "Title: App Update ";
                String msg = "NotificationType: " + category + ", " + notificationType + ", Module: " + moduleName + ", Languages:" + livePubName + ", Category: App generated";
                CrashReporter.logMessage(context, msg);

                // createContentIntent is non-null here, since context was checked at the top.
                PendingIntent menuIntent = createContentIntent(context);

                if (menuIntent != null) {

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationChannelHelper.channelId);

                    // Above API 30 only the BigTextStyle text is set; older versions add the
                    // summary as title and a large icon.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {

                        notificationBuilder.setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(this.message))
                                .setContentText(this.message);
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

                    notificationBuilder.setSmallIcon(smallIcon)
                            .setContentIntent(menuIntent)
                            .setAutoCancel(true)
                            .setColor(AppUtils.getColorCompat(context, ColorIds.notification_color))
                            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                            .setWhen(System.currentTimeMillis());

                    Notification notification = notificationBuilder.build();

                    if (notificationManager != null) {
                        // The id is fixed, so a repeat replaces the earlier notification.
                        notificationManager.notify(1006, notification);
                    }
                }
            }

            // The counter is per day. If the last display was under a day ago (daysDiff at most 0
            // from AppUtils.getDaysBetween), it is incremented; otherwise it restarts at 1.
            // Example: a count of 2 from today becomes 3; a count of 5 from two days ago becomes
            // 1. This runs whether or not a notification was posted above.
            int notificationDisplayCount = pref.getInt("user_on_wifi_notification_display_count", 0);
            long lastNotificationDisplays = pref.getLong("userLastOnWifiNotificationDisplay", 0);

            int daysDiff = AppUtils.getDaysBetween( System.currentTimeMillis(),lastNotificationDisplays);

            if (daysDiff <= 0) {
                pref.putInt("user_on_wifi_notification_display_count", notificationDisplayCount + 1);
            }else {
                pref.putInt("user_on_wifi_notification_display_count", 1);
            }
            pref.putLong("userLastOnWifiNotificationDisplay", System.currentTimeMillis());

        } catch (Exception e) {
            // Failures here are only logged; completion is still reported below.
            RemoteLogger.error("UserOnWifiNotificationHelper", "Issue in displaying notification " + e.toString());
        }
        notifyCallback();
    }

    /**
     * Returns the selected language as an int when exactly one is selected, and 1 when there are
     * none or several. For a one-element set the loop runs once.
     */
    private int getStoredLanguageCode(Context context) {
        int langCode = 1;
        if (context != null) {
            Set<String> selectedLangs = AppUtils.getSelectedLangs(context, new LinkedHashSet<String>());
            if (selectedLangs != null && selectedLangs.size() == 1) { //single selected language
                for (String lng : selectedLangs) {
                    langCode = Integer.parseInt(lng);
                }
            }
        }
        return langCode;
    }

    /**
     * Opens the activity from ComponentHolder with a marker extra. Request code 1006 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras on each build.
     */
    private PendingIntent createContentIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ComponentHolder.fromContext(context).getActivityClass());
            intent.putExtra("IS_FROM_USER_ON_WIFI_NOTIFICATION", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            return PendingIntent.getActivity(context, 1006, intent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return null;
    }

    /**
     * Loads translations for the stored language code. Both the loaded and the failed callback go
     * on to showWifiNotification, so a failed load still posts with the current message.
     */
    private void requestMessage(Context context){
        if (context == null) {
            notifyCallback();
            return;
        }

        int langCode = getStoredLanguageCode(context);

        ManagersHub.getInstance(context).loadTranslations(langCode, new LanguageManager.LanguageCallback() {
            @Override
            public void onLanguageLoaded(TranslationsCache translationsEntry) {
                if (translationsEntry != null) {
                    String wifiMessage = translationsEntry.getTranslations().getLanguageOnWifiNetworkNotificationText();
                    if(!TextUtils.isEmpty(wifiMessage)){
                        message = wifiMessage;
                    }
                }
                showWifiNotification(context);
            }

            @Override
            public void onLanguageFailed(int langCode, VolleyError error) {
                showWifiNotification(context);
            }
        });
    }

    /**
     * True when minDaysCount is 0 (check off) or at least that many days have passed since the
     * stored last open. Example: minimum 3 with the last open 4 days ago gives true; 2 days ago
     * gives false. A null context fails the gate.
     */
    private boolean isOpenTimeDue(Context context ,int minDaysCount){

        if (context == null) {
            return false;
        }

        long userLastOpentime = SharedCacheHolder.createTracker(context).getLong("userLastOpentime", 0);
        int daysDiff = AppUtils.getDaysBetween(System.currentTimeMillis(),userLastOpentime);

        if(minDaysCount == 0 || daysDiff >= minDaysCount){
           return true;
        }
        return false;
    }

    /**
     * True lets the notification through. Before silentDays days have passed since the last click
     * it returns true. After that it returns true only once silentDays plus extraSlientDays days
     * have passed, or straight away if extraSlientDays is 0. Example with 7 and 3: 5 days gives
     * true, 8 days false, 10 days true.
     */
    private boolean isClickSilenced(Context context , int silentDays,int extraSlientDays){

        if (context == null) {
            return false;
        }

        long lastNotificationClick = SharedCacheHolder.createTracker(context).getLong("userLastOnWifiNotificationClick", 0);
        int daysDiff = AppUtils.getDaysBetween(System.currentTimeMillis(),lastNotificationClick);


        if(daysDiff >= silentDays){
            RemoteLogger.error("UserOnWifiNotificationHelper"," noClickSilentDaysCheck make Silent ");

            if(daysDiff >= silentDays + extraSlientDays || extraSlientDays == 0){
                return  true;
            }else{
                return false;
            }


        }
        RemoteLogger.error("UserOnWifiNotificationHelper","noClickSilentDaysCheck" + " display notifciation");
        return true;
    }

    /**
     * True when maxDisplayCount is 0 (no cap) or the stored count is at most the cap. With a cap
     * of 2, counts 0 to 2 pass and 3 fails.
     */
    private boolean isDisplayCountBelow(Context context , int maxDisplayCount){

        if (context == null) {
            return false;
        }

        int notificationDisplayCount = SharedCacheHolder.createTracker(context).getInt("user_on_wifi_notification_display_count", 0);
        if(maxDisplayCount == 0 || notificationDisplayCount <= maxDisplayCount){
            return true;
        }
        return false;
    }

    private void notifyCallback() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Clears the callback only; the registered publication listener stays.
     */
    public void detach() {
        this.callback = null;
    }

    /**
     * A null context returns without invoking the callback. Config and ready events are ignored;
     * the decision happens in onFeedAvailable, and a publication error ends the check.
     */
    public void checkAndShow(Context context) {
        if (context == null) {
            return;
        }

        ManagersHub.getInstance(context).registerPublicationsListener(new PublicationsManager.PublicationListener() {

            @Override
            public void onConfigLoaded(String languageName, TranslationsCache translations) {
            }

            @Override
            public void onFeedAvailable(String languageName, MasterFeedCacheEntry feed) {

                boolean openOnWiFi = feed.getFeed().getPubConfig().isOnWifiNetworkPushEnabled();
                int silentDays = feed.getFeed().getPubConfig().getWifiNoClickSilentDays();
                int extraSlientDays = feed.getFeed().getPubConfig().getWifiDaysToSkip();
                int maxDisplayCount = feed.getFeed().getPubConfig().getWifiNotificationCap();
                int minDaysCount = feed.getFeed().getPubConfig().getWifiNotificationNoActivityDayCount();

                // The checks short-circuit in this order: enable flag, count, open time, click.
                // The first one that fails ends the check without loading translations.
                if(!openOnWiFi || !isDisplayCountBelow(context,maxDisplayCount) || !isOpenTimeDue(context, minDaysCount) || !isClickSilenced(context,silentDays,extraSlientDays)){
                    notifyCallback();
                }else{
                    requestMessage(context);
                }

            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry feed, TranslationsCache translations) {
            }

            @Override
            public void onPublicationError(String languageName, VolleyError error) {
                notifyCallback();
            }
        });
    }

    /**
     * Fired when a check finishes, whether or not a notification was posted.
     */
    public interface Callback {
        void onFinished();
    }

}
