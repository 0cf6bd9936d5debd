package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.AirshipReceiver;

/**
 * Hands each GCM push on to the app's push receiver. A GCM data message carries the push's fields
 * as its extras (alert, plid, newDl, actions), the ones that receiver reads, so they go out as the
 * push-received broadcast inside this package. GCM's own messages ("message_type" other than
 * "gcm": deleted messages, send errors) carry no push and are dropped.
 */
public final class PushMessageHandler {

    private PushMessageHandler() {
    }

    public static void handleMessage(Context context, Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        if (intent.getExtras() == null || (messageType != null && !"gcm".equals(messageType))) {
            return;
        }
        context.sendBroadcast(new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED)
                .setPackage(context.getPackageName()).putExtras(intent.getExtras()));
    }
}
