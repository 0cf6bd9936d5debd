/*
 * Handles a tap on the Wi-Fi notification: it closes system dialogs, records the time of the tap
 * in preferences and opens the home activity.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.prefs.PreferenceStore;

public class OnWifiNetworkNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        closeSystemDialogs(context);
        // Stored as epoch milliseconds under userLastOnWifiNotificationClick.
        PreferenceStore.getPreferences(context).edit().putLong("userLastOnWifiNotificationClick", System.currentTimeMillis()).apply();
        Intent i = new Intent(context, AppComponentManager.getInstance(context).getHomeActivityClass());
        // A receiver has no activity task of its own, so the home activity has to be started in a
        // new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(i);
    }

    private void closeSystemDialogs(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

}
