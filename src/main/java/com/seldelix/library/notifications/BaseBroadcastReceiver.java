package com.seldelix.library.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.PushEventSender;

import com.seldelix.entity.notifications.GrxRichPushMessage;

/**
 * Common end of the rich notification receivers: a dismissed notification ("delete") is reported
 * as closed.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("delete".equals(intent.getStringExtra("event"))) {
      GrxRichPushMessage message = (GrxRichPushMessage) intent.getSerializableExtra("message");
      if (message != null) {
        new PushEventSender().sendCloseEvent(context, intent, message);
      }
    }
  }
}
