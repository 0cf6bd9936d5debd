/*
 * Handles the dismiss action of a sticky notification. It closes open system dialogs, cancels the
 * notification whose id came in the intent, and records a dismiss analytics event when the intent
 * marks the notification as a new sticky one.
 */
package com.ixvevel.np.shared.solronex.receiver;

import analytics.AnalyticsEvents;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class DismissSolroNexBroadcastReceiver extends BroadcastReceiver {

  private void closeSystemDialogs(Context context) {
    // Sent only below API level 31, where the platform still accepts this broadcast from apps.
    if (Build.VERSION.SDK_INT < 31) {
      Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      context.sendBroadcast(intent);
    }
  }

  private void cancelNotification(Context context, int notificationId) {
    if (context == null) {
      return;
    }
    // An id of -1 is treated as meaning there is no notification to cancel.
    if (notificationId != -1) {
      NotificationManager notificationManager =
          (NotificationManager) context.getApplicationContext()
              .getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.cancel(notificationId);
    }
  }

  private void trackDismissEvent(Context context, boolean showNewNotification) {
    if (context == null) {
      return;
    }
    if (showNewNotification) {
      AnalyticsEvents.trackStickyNewsUi(context, "Dismiss", "");
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Intents without the id extra are ignored entirely, so no dialogs are closed and nothing is
    // tracked.
    if (intent == null || intent.getExtras() == null || !intent.hasExtra(
        "KEY_INTENT_NOTIFICATION_ID")) {
      return;
    }
    closeSystemDialogs(context);
    int notificationId = intent.getExtras().getInt("KEY_INTENT_NOTIFICATION_ID");
    // A missing flag reads as false, which skips the analytics event.
    boolean showNewNotification =
        intent.getExtras() != null && intent.getExtras().getBoolean(
            "KEY_INTENT_IS_NEW_STICKY_NOTIFICATION");
    cancelNotification(context, notificationId);
    trackDismissEvent(context, showNewNotification);
  }
}
