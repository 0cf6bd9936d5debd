/*
 * Starts OfflineDownloadService when it receives the offline-download action, and ignores null
 * intents and every other action.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvevel.np.shared.push.service.OfflineDownloadService;
import com.ixvevel.np.shared.utils.CommonUtils;

public class AppBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("com.ixvevel.timesnews.ACTION_START_OFFLINE_DOWNLOAD".equals(intent.getAction())) {
                // The service intent is built on the application context, and
                // CommonUtils.startServiceSafely carries out the start.
                CommonUtils.startServiceSafely(context, new Intent(context.getApplicationContext(), OfflineDownloadService.class));
            }
        }
    }
}
