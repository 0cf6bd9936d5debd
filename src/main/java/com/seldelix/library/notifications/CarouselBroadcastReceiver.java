/*
 * Receives carousel navigation broadcasts. When an "event" extra is present, "left" or "right"
 * passes the message, intent and index to the CarouselNotifier instance for that message, and the
 * broadcast then goes to the base receiver. A broadcast with no event extra is ignored entirely,
 * including the base handling.
 */
package com.seldelix.library.notifications;

import android.content.Context;
import android.content.Intent;

import app.push.CarouselNotifier;

import com.seldelix.entity.notifications.GrxRichPushMessage;

import util.logging.Logger;

public class CarouselBroadcastReceiver extends BaseBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

      Logger.debug("SeldeLixPush", "Testbroadcast receiver");

      if(intent.hasExtra("event")) {
          String event = intent.getStringExtra("event");
          // The index defaults to 0 when the extra is missing.
          int index = intent.getIntExtra("index", 0);

          Logger.debug("SeldeLixPush",
                  "Testbroadcast event: " + event);
          Logger.debug("SeldeLixPush",
                  "Testbroadcast index: " + index);

          GrxRichPushMessage clevertapMessage = (GrxRichPushMessage) intent.getSerializableExtra("message");
          // Any other event value skips CarouselNotifier and only reaches the base receiver.
          if(event.equals("left")) {
              CarouselNotifier.getInstance(context, clevertapMessage).onLeftClicked(context, clevertapMessage, intent, index);
          } else if(event.equals("right")) {
              CarouselNotifier.getInstance(context, clevertapMessage).onRightClicked(context, clevertapMessage, intent, index);
          }
          super.onReceive(context, intent);
      }
  }


}
