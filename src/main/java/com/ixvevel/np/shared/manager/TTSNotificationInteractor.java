package com.ixvevel.np.shared.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.notification2.TtsNotificationBuilder;
import app.resources2.DrawableIds;
import app.resources2.StringIds;

import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;

/**
 * Builds the read-aloud notification and turns its buttons back into playback commands for the
 * screen that is reading (the listener). The buttons send a broadcast that this instance receives.
 */
public class TTSNotificationInteractor {

    private static final String ACTION_COMMAND = ".TTS_NOTIFICATION_COMMAND";
    private static final String EXTRA_COMMAND = "tts_command";
    private static TTSNotificationInteractor instance;

    private final Context context;
    private PlaybackListener listener;
    private int size;

    public enum TTSNotificationCommand {
        PREVIOUS, PLAY, STOP, NEXT, STOP_NOTIFICATION
    }

    public interface PlaybackListener {
        void play();

        void next();

        void previous();

        void stop();
    }

    private TTSNotificationInteractor(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(this.context.getPackageName() + ACTION_COMMAND);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                handleCommand(c, intent.getIntExtra(EXTRA_COMMAND, -1));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public static synchronized TTSNotificationInteractor getInstance(Context context) {
        if (instance == null) {
            instance = new TTSNotificationInteractor(context);
        }
        return instance;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void clear() {
        this.listener = null;
    }

    /**
     * Number of items the reader can move through; the notification hides next on the last one.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * An unknown ordinal does nothing. STOP goes to the listener when a screen is reading;
     * otherwise, like STOP_NOTIFICATION, it stops the speech service and so its notification.
     */
    public void handleCommand(Context context, int ordinal) {
        if (ordinal < 0 || ordinal >= TTSNotificationCommand.values().length) {
            return;
        }
        PlaybackListener l = listener;
        switch (TTSNotificationCommand.values()[ordinal]) {
            case PLAY:
                if (l != null) {
                    l.play();
                }
                break;
            case NEXT:
                if (l != null) {
                    l.next();
                }
                break;
            case PREVIOUS:
                if (l != null) {
                    l.previous();
                }
                break;
            case STOP:
                if (l != null) {
                    l.stop();
                    break;
                }
                // falls through
            case STOP_NOTIFICATION:
                TextToSpeechDataManager.getInstance(context).stopIfRunning(context);
                break;
        }
    }

    public PendingIntent getPendingIntent(Context context, TTSNotificationCommand command) {
        Intent intent = new Intent(context.getPackageName() + ACTION_COMMAND)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_COMMAND, command.ordinal());
        return PendingIntent.getBroadcast(context, command.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * extras carry "title", "imageUrl" and "currentIndex"; the item count set through setSize is
     * added here. bitmap may be null.
     */
    public Notification buildNotification(Context context, Bundle extras, Bitmap bitmap, TTSNotificationCommand command) {
        Bundle data = extras != null ? new Bundle(extras) : new Bundle();
        data.putInt("size", size);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(StringIds.ttsChannelId))
                .setSmallIcon(DrawableIds.notificationIcon)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setContentTitle(data.getString("title"));
        return new TtsNotificationBuilder(context, data, bitmap, command).build(builder).build();
    }
}
