package com.ixvevel.np.shared.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

/**
 * Handles a tap on the app-update notification. The notification ("notID") is removed unless the
 * update is forced; "isUpdate" opens the app's store page, anything else only dismisses.
 */
public class AppUpdateNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
        boolean isForceUpdate = intent.getBooleanExtra("isForceUpdate", false);
        if (!isForceUpdate) {
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notID", 0));
        }
        if (isUpdate) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (store.resolveActivity(context.getPackageManager()) == null) {
                store.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            }
            context.startActivity(store);
        }
    }
}
