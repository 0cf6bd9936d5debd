/*
 * Receives push messages as a wakeful broadcast and hands each intent, with its context, straight
 * to PushMessageHandler.handleMessage.
 */
package com.ixvevel.np.coke.push;

import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixvevel.np.coke.manager.PushMessageHandler;

public class CokeGCMPushReceiver extends WakefulBroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessageHandler.handleMessage(context, intent);
    }
}
