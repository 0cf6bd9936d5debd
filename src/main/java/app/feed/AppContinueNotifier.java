/*
 * Posts a single local welcome notification that opens the app's launcher activity when tapped.
 * maybeShowNotification gates it, stopping when a saved flag shows an earlier attempt or when
 * selected languages exist; showNotification then logs a message, builds and posts the
 * notification and finally sets that flag. The flag is written even when building or posting
 * throws, so a failed attempt is not repeated on later calls.
 */
package app.feed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.attribution.CrashReporter;
import app.home.LaunchActivity;
import app.notification.NotificationChannelHelper;
import app.prefs.PreferenceStore2;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import news.app.SharedCacheHolder;

/**
 * Displays the one-time welcome/continuation notification.
 */
public class AppContinueNotifier {

    /** Shows the notification once, while no selected languages are found. */
    public static void maybeShowNotification(Context context) {
        if (context == null) {
            return;
        }

        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        // The "appContNoti" flag is set by markNotificationShown after any attempt, so this
        // returns early on every later call while the stored flag persists.
        if (tracker.getBoolean("appContNoti", false)) {
            return;
        }

        // Only when getSelectedLangs returns null is the notification shown; any non-null result
        // suppresses it.
        if (AppUtils.getSelectedLangs(context, null) != null) {
            return;
        }

        showNotification(context, tracker);
    }

    private static void showNotification(Context context, PreferenceStore2 tracker) {
        if (context == null) {
            return;
        }

        // May be null; posting is then skipped, but the flag is still marked below.
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            String message = "NotificationType: non-stack, Title: Welcome to DorlaVia , Module: "
                    + "UserOnWifiNotificationHelper, Languages:" + AppUtils.getSelectedLanguageNames(context)
                    + ", Category: App generated";
            // Records a breadcrumb with the selected language names before building, so crash
            // reports show that the notification was attempted.
            CrashReporter.logMessage(context, message);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.channelId);
            // Above API level 30 only the big text and content text are set, leaving title,
            // summary and large icon unset; older levels also get the app name as title and
            // summary and a decoded large icon.
            if (Build.VERSION.SDK_INT > 30) {
                builder.setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(context.getResources().getString(StringIds.welcomeTitle)))
                        .setContentText(context.getResources().getString(StringIds.welcomeTitle));
            } else {
                String appName = context.getResources().getString(StringIds.appName);
                builder.setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(context.getResources().getString(StringIds.welcomeTitle))
                                        .setSummaryText(appName))
                        .setContentText(context.getResources().getString(StringIds.welcomeTitle))
                        .setContentTitle(appName)
                        .setLargeIcon(BitmapFactory.decodeResource(
                                context.getResources(),
                                DrawableIds.largeIcon));
            }

            // Auto-cancel removes it once tapped; the color comes from the accent resource and
            // only default lights are requested.
            builder.setSmallIcon(DrawableIds.notificationIcon)
                    .setContentIntent(createLaunchPendingIntent(context))
                    .setAutoCancel(true)
                    .setColor(AppUtils.getColorCompat(context, ColorIds.accentColor))
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setWhen(System.currentTimeMillis());

            if (manager != null) {
                // A fixed id of 1007 means a repeated post replaces the earlier notification
                // instead of adding a second one.
                manager.notify(1007, builder.build());
            }
        } catch (Exception exception) {
            // Any exception is printed and reported, then swallowed.
            exception.printStackTrace();
            CrashReporter.logException(context, exception);
        }

        // Runs after the try block, so the flag is set whether posting succeeded, threw, or was
        // skipped for a null manager.
        markNotificationShown(tracker);
    }

    private static PendingIntent createLaunchPendingIntent(Context context) {
        String packageName = context.getPackageName();
        // Prefers the package's own launcher intent and falls back to an explicit LaunchActivity
        // intent when the package manager returns none.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(context, LaunchActivity.class);
        }

        // MAIN plus LAUNCHER makes the tap start the app like a launcher icon; the extra lets the
        // receiving activity tell that it came from this notification.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("notification_source", "app_continue_notification");

        Context appContext = context.getApplicationContext();
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent is reused
        // with its extras replaced.
        return PendingIntent.getActivity(appContext,
                0,
                intent,
                AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private static void markNotificationShown(PreferenceStore2 tracker) {
        tracker.putBoolean("appContNoti", true);
    }
}
