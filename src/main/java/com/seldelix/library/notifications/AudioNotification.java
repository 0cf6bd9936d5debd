/*
 * Plays a push message's audio inside a custom notification, with one MediaPlayer per notification
 * id held in the static players map. playAudio makes sure an entry exists, toggles any other entry
 * that is still playing, then calls initializePlayer. On the first call, initializePlayer sets the
 * data source and prepares asynchronously; onPrepared then calls showNotification, which posts the
 * layout with the play icon. Later taps on the play button come back through
 * AudioBroadcastReceiver to playAudio, and showNotification flips between start and pause. Each
 * entry moves through the player states UNINITIALIZED, INITIALIZING and INITIALIZED, and its
 * notification state goes from NOT_CREATED to CREATED.
 */
package com.seldelix.library.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.push.PushEventSender;

import com.seldelix.entity.notifications.GrxRichPushMessage;
import com.seldelix.entity.notifications.response.Action_Buttons;

import seldelix.DrawableIds;
import seldelix.LayoutIds;
import seldelix.ViewIds;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.logging.Logger;

class AudioNotification extends NotificationHelper {

  /**
   * Keyed by getNotificationIdInt(). Entries are added only by createPlayer and removed only by
   * releasePlayer.
   */
  static Map<Integer, PlayerInfo> players = new HashMap<>();

  /**
   * A fresh request code keeps each PendingIntent distinct, so one notification's extras don't
   * replace another's.
   */
  static PendingIntent createPlayPendingIntent(Context context, GrxRichPushMessage message) {
    Intent intent = new Intent(context, AudioBroadcastReceiver.class);
    // The "audio" event is the value AudioBroadcastReceiver matches before it calls playAudio.
    intent.putExtra("event", "audio");
    intent.putExtra("message", message);
    return PendingIntent
        .getBroadcast(context, nextRequestCode.getAndIncrement(), intent,
            PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * The PendingIntent opens RichNotificationProxyActivity with the message. showNotification
   * attaches it to the notification body, contentView.
   */
  private static PendingIntent createOpenPendingIntent(Context context, GrxRichPushMessage message) {
    Intent intent = new Intent(context, RichNotificationProxyActivity.class);
    intent.putExtra("message", message);
    intent.putExtra("event", "open");
    return PendingIntent
        .getActivity(context, nextRequestCode.getAndIncrement(), intent,
            PendingIntent.FLAG_IMMUTABLE);
  }

  public static void playAudio(Context context, GrxRichPushMessage message) {
    // Recreates the map if the static field has been set to null.
    if (players == null) {
      players = new HashMap<>();
    }
    // A player is created for this id when it has no entry yet.
    if (!players.containsKey(message.getNotificationIdInt())) {
      createPlayer(message);
    }
    // Toggle every other notification whose player is still playing, so it gets paused
    for (int key : players.keySet()) {
      if (message.getNotificationIdInt() == key) {
        continue;
      }
      if (players.containsKey(key)) {
        PlayerInfo playerInfo = players.get(key);
        MediaPlayer player = playerInfo.player;
        if (player.isPlaying()) {
          // The other entry is already INITIALIZED, so initializePlayer calls showNotification.
          // Because that player is playing, showNotification pauses it and shows the play icon.
          initializePlayer(context, playerInfo.message);
        }
      }
    }
    // For the tapped id, a new entry starts asynchronous preparation, a prepared entry toggles
    // play and pause through showNotification, and an entry still INITIALIZING does nothing.
    initializePlayer(context, message);
  }

  /**
   * Fires when the notification is dismissed. AudioBroadcastReceiver does not match "delete" as
   * audio, so only the base receiver handles it.
   */
  static PendingIntent createDeletePendingIntent(Context context, GrxRichPushMessage message) {
    Intent intent = new Intent(context, AudioBroadcastReceiver.class);
    intent.putExtra("event", "delete");
    intent.putExtra("message", message);
    return PendingIntent
        .getBroadcast(context, nextRequestCode.getAndIncrement(), intent,
            PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Ids with no entry return at once. A playing player is stopped before it is released. The entry
   * is then reset and removed, so a later playAudio creates a new MediaPlayer.
   */
  public static void releasePlayer(GrxRichPushMessage message) {
    if (!players.containsKey(message.getNotificationIdInt())) {
      return;
    }
    PlayerInfo playerInfo = players.get(message.getNotificationIdInt());
    MediaPlayer player = playerInfo.player;
    if (player != null && player.isPlaying()) {
      playerInfo.player.stop();
    }
    if (player != null) {
      player.release();
    }
    playerInfo.player = null;
    playerInfo.playerState = PLAYER_STATE.UNINITIALIZED;
    players.remove(message.getNotificationIdInt());
  }

  static void createPlayer(GrxRichPushMessage message) {
    // An existing entry is kept, so a repeated call never replaces a player that is preparing or
    // playing.
    if (!players.containsKey(message.getNotificationIdInt())) {
      players.put(message.getNotificationIdInt(),
          new PlayerInfo(new MediaPlayer(), PLAYER_STATE.UNINITIALIZED, message));
    }
  }

  public static void showNotification(Context context, GrxRichPushMessage message) {
    // Precondition: createPlayer has already added an entry for this id; otherwise playerInfo is
    // null here.
    PlayerInfo playerInfo = players.get(message.getNotificationIdInt());
    PLAYER_STATE playerState = playerInfo.playerState;
    MediaPlayer player = playerInfo.player;
    NotificationState notificationState = playerInfo.notificationState;
    // Returns without posting while the notification is already shown but its player is still
    // preparing.
    if (notificationState == NotificationState.CREATED && playerState == PLAYER_STATE.INITIALIZING) {
      return;
    }
    NotificationManager notificationManager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
    createChannel(message, notificationManager);
    List<Action_Buttons> actionButtonList = message.getAction_buttons();
    RemoteViews notificationLayout;
    // The layout depends on the button count: one, two, or three and more, where only the first
    // three labels are used. A null or empty list uses the no-button layout. For example, four
    // buttons pick layoutThreeButtons and label buttons 0 to 2.
    if (actionButtonList != null && !actionButtonList.isEmpty()) {
      if (actionButtonList.size() == 1) {
        notificationLayout = new RemoteViews(context.getPackageName(),
            LayoutIds.layoutOneButton);
        notificationLayout.setTextViewText(ViewIds.firstButton, actionButtonList.get(0).getBtnText());
      } else if (actionButtonList.size() == 2) {
        notificationLayout = new RemoteViews(context.getPackageName(),
            LayoutIds.layoutTwoButtons);
        notificationLayout.setTextViewText(ViewIds.firstButton, actionButtonList.get(0).getBtnText());
        notificationLayout.setTextViewText(ViewIds.secondButton, actionButtonList.get(1).getBtnText());
      } else {
        notificationLayout = new RemoteViews(context.getPackageName(),
            LayoutIds.layoutThreeButtons);
        notificationLayout.setTextViewText(ViewIds.firstButton, actionButtonList.get(0).getBtnText());
        notificationLayout.setTextViewText(ViewIds.secondButton, actionButtonList.get(1).getBtnText());
        notificationLayout.setTextViewText(ViewIds.thirdButton, actionButtonList.get(2).getBtnText());
      }
    } else {
      notificationLayout = new RemoteViews(context.getPackageName(),
          LayoutIds.layoutNoButtons);
    }
    NotificationHelper.Companion.bindActionButtons(context, message, notificationLayout, actionButtonList);
    notificationLayout
        .setOnClickPendingIntent(ViewIds.contentView, createOpenPendingIntent(context, message));

    // First display shows the play icon; later taps toggle playback
    if (notificationState == NotificationState.NOT_CREATED) {
      // The first post after onPrepared only shows the play icon; playback does not start until
      // the user taps.
      notificationLayout
          .setImageViewResource(ViewIds.playPauseButton, DrawableIds.thirdDrawable);
    } else if (!player.isPlaying()) {
      new PushEventSender().sendPlayPauseEvent(true, message);
      player.start();
      notificationLayout
          .setImageViewResource(ViewIds.playPauseButton, DrawableIds.secondDrawable);
    } else {
      if (player.isPlaying()) {
        new PushEventSender().sendPlayPauseEvent(false, message);
        player.pause();
      }
      notificationLayout
          .setImageViewResource(ViewIds.playPauseButton, DrawableIds.thirdDrawable);
    }
    notificationLayout.setTextViewText(ViewIds.titleView, message.getContentTitle());
    notificationLayout
        .setTextViewText(ViewIds.contentTextView, message.getContentText());
    notificationLayout.setTextViewText(ViewIds.appNameView, NotificationHelper.getAppName(context));
    notificationLayout.setImageViewResource(ViewIds.smallIconView, message.getSmallIconId());
    // The play button broadcasts to AudioBroadcastReceiver, which calls playAudio, and that leads
    // back into this method.
    notificationLayout.setOnClickPendingIntent(ViewIds.playPauseButton, createPlayPendingIntent(context, message));
    NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, message.getChannelId());
    notificationCompatBuilder.setSmallIcon(message.getSmallIconId());
    notificationCompatBuilder.setContentTitle(message.getContentTitle());
    notificationCompatBuilder.setContentText(message.getContentText());
    notificationCompatBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    notificationCompatBuilder.setAutoCancel(true);
    // Only the first post of the notification can alert; reposts after play or pause taps are
    // silent.
    notificationCompatBuilder.setSilent(notificationState == NotificationState.CREATED);
    // Ongoing is set only while audio plays, so the user cannot swipe the notification away during
    // playback; once paused it can be dismissed.
    notificationCompatBuilder.setOngoing(player.isPlaying());
    notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
    notificationCompatBuilder.setCustomBigContentView(notificationLayout);
    notificationCompatBuilder.setDeleteIntent(createDeletePendingIntent(context, message));
    Notification notification = notificationCompatBuilder.build();
    // When a binding id is present it is used as the notification id in place of the int id.
    // onCompletion makes the same choice when it cancels.
    if (message.getNotificationbindingid() != null) {
      notificationManager.notify(message.getNotificationbindingid(), notification);
    } else {
      notificationManager.notify(message.getNotificationIdInt(), notification);
    }

    // Set after posting, so the next call takes the play/pause toggle branch instead of the
    // first-display branch.
    playerInfo.notificationState = NotificationState.CREATED;
  }

  public static void initializePlayer(Context context, GrxRichPushMessage message) {

    PlayerInfo playerInfo = players.get(message.getNotificationIdInt());
    PLAYER_STATE playerState = playerInfo.playerState;
    MediaPlayer player = playerInfo.player;

    Logger.debug("SeldeLixPush", "AudioNotificationImpl:> initialized " + playerState);
    Logger.debug("SeldeLixPush", "AudioNotificationImpl:> url " + message.getAudioUrl());
    // Only an UNINITIALIZED player is prepared. A call made while the player is INITIALIZING
    // matches neither branch and does nothing.
    if (playerState == PLAYER_STATE.UNINITIALIZED) {
      try {
        // INITIALIZING is set before setDataSource, so calls that arrive during prepareAsync are
        // ignored. On IOException, the catch sets the state back to UNINITIALIZED, so the next
        // call tries again.
        playerInfo.playerState = PLAYER_STATE.INITIALIZING;
        player.setDataSource(context, Uri.parse(message.getAudioUrl()));
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer player) {
            // Reads the entry again from the map by id, then marks it INITIALIZED before
            // showNotification posts the first notification.
            PlayerInfo playerInfo = players.get(message.getNotificationIdInt());
            playerInfo.playerState = PLAYER_STATE.INITIALIZED;
            Logger.debug("SeldeLixPush", "onPrepared: " + playerInfo.playerState);
            showNotification(context, message);

          }
        });
        // Preparation runs asynchronously, and nothing is shown until onPrepared fires.
        player.prepareAsync();
        // When playback ends, the notification is cancelled under the id it was posted with.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer player) {
            Logger.debug("SeldeLixPush", "onCompletion");
            NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
            if (message != null) {
              if (message.getNotificationbindingid() != null) {
                notificationManager.cancel(message.getNotificationbindingid());
              } else {
                notificationManager.cancel(message.getNotificationIdInt());
              }
            }
          }
        });
      } catch (IOException e) {
        e.printStackTrace();
        playerInfo.playerState = PLAYER_STATE.UNINITIALIZED;
        Logger.debug("SeldeLixPush", "IOException " + e);
      }
    } else if (playerState == PLAYER_STATE.INITIALIZED) {
      // The player is already prepared, so showNotification toggles playback and redraws the
      // notification.
      showNotification(context, message);
    }

  }

}
