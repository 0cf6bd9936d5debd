package com.seldelix.library.notifications;

import android.media.MediaPlayer;

import com.seldelix.entity.notifications.GrxRichPushMessage;

/**
 * The player of one audio notification, its state and the message it plays.
 */
class PlayerInfo {
  MediaPlayer player;
  PLAYER_STATE playerState;
  final GrxRichPushMessage message;
  NotificationState notificationState = NotificationState.NOT_CREATED;

  PlayerInfo(MediaPlayer player, PLAYER_STATE playerState, GrxRichPushMessage message) {
    this.player = player;
    this.playerState = playerState;
    this.message = message;
  }
}
