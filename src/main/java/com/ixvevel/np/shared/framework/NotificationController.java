/*
 * Builds the music service's notification from the shared PlayerStatus and posts it. refresh
 * rebuilds the stored Notification, and show posts whatever was last built, building one only when
 * none exists, so callers call refresh first to show a new state. Both buttons are PendingIntents
 * that start TimesNewsMusicService with a command and the media-button reason.
 */
package com.ixvevel.np.shared.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationChannelHelper;

/**
 * The music service's notification: the player state with a play/pause and a stop action.
 */
public class NotificationController {

    /**
     * Shared by startForeground and notify, so leaving the foreground reposts the same
     * notification rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 1012;

    private final Service service;
    private Notification notification;

    public NotificationController(Service service) {
        this.service = service;
    }

    /** Rebuilds the notification from the current player state. */
    public void refresh() {
        NotificationChannelHelper channelHelper = new NotificationChannelHelper(service);
        channelHelper.createChannel(service);
        PlayerStatus status = PlayerStatus.getInstance(service);
        // STOPPED and LOADING both read "Loading"; only playing and paused get their own text.
        String text = status.isPlaying() ? "Playing" : status.isPaused() ? "Paused" : "Loading";
        notification = new NotificationCompat.Builder(service, NotificationChannelHelper.channelId)
                .setSmallIcon(status.isPlaying() ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .addAction(status.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        status.isPlaying() ? "Pause" : "Play",
                        commandIntent(1, PlayerCommand.PLAY_PAUSE))
                .addAction(0, "Stop", commandIntent(2, PlayerCommand.STOP))
                .build();
    }

    /**
     * Posts the notification, in the foreground while playback goes on; a dismissible one can be
     * swiped away.
     */
    public void show(boolean foreground, boolean dismissible) {
        if (notification == null)
            refresh();
        // The flag is set on the stored object, so it carries into later show calls until refresh
        // replaces it.
        if (dismissible)
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        else
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        if (foreground) {
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            // false keeps the notification up while the service leaves the foreground.
            service.stopForeground(false);
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        }
    }

    private PendingIntent commandIntent(int requestCode, PlayerCommand command) {
        Intent intent = new Intent(service, TimesNewsMusicService.class)
                .putExtra("EXTRA_PLAYER_COMMAND", command.getValue())
                .putExtra("EXTRA_PLAYER_COMMAND_ARG", PlaybackReason.MEDIA_BUTTON_TAP.getValue());
        // Distinct request codes keep the two buttons apart. Their intents differ only in extras,
        // which PendingIntent matching ignores, so with a shared code FLAG_UPDATE_CURRENT would
        // give both buttons the last command.
        return PendingIntent.getService(service, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
