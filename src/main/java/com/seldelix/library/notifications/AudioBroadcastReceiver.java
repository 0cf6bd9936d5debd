/*
 * Handles broadcasts from audio notification buttons. An "audio" event toggles playback for the
 * carried message through AudioNotification.playAudio. Every broadcast, whatever its event, then
 * goes on to the base receiver.
 */
package com.seldelix.library.notifications;

import android.content.Context;
import android.content.Intent;

import com.seldelix.entity.notifications.GrxRichPushMessage;

import util.logging.Logger;

public class AudioBroadcastReceiver extends BaseBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.debug("SeldeLixPush",
        "AudioBroadcastReceiver onReceive: ");
    GrxRichPushMessage message = (GrxRichPushMessage) intent.getSerializableExtra("message");
    // hasExtra is checked first because getStringExtra returns null for a missing extra, and
    // calling equals on null would throw.
    if (intent.hasExtra("event") && intent.getStringExtra("event").equals("audio")) {
      AudioNotification.playAudio(context, message);
    }
    super.onReceive(context, intent);
  }


}
