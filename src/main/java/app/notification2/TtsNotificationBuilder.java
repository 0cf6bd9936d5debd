/*
 * Fills a NotificationCompat.Builder with custom RemoteViews holding text-to-speech playback
 * controls. The constructor reads title, currentIndex and size from the bundle and inflates the
 * collapsed layout for the SDK level; build then runs attachTo, applyNotification and
 * buildNotification, which bind the buttons and artwork and set the views on the builder. On SDK
 * 31 and above a second expanded view is bound as well and shown through DecoratedCustomViewStyle.
 */
package app.notification2;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvevel.np.shared.manager.TTSNotificationInteractor;

public class TtsNotificationBuilder {
    private final Bitmap artwork;
    private final Context context;
    private final String title;
    private RemoteViews remoteViews;
    private int currentIndex, size;
    private TTSNotificationInteractor.TTSNotificationCommand command;

    public TtsNotificationBuilder(Context context, Bundle bundle, Bitmap artwork, TTSNotificationInteractor.TTSNotificationCommand command) {
        this.context = context.getApplicationContext();
        this.title = bundle.getString("title");
        this.artwork = artwork;
        // Missing bundle keys read as 0, so without them the index and size are both 0.
        this.currentIndex = bundle.getInt("currentIndex");
        this.size = bundle.getInt("size");
        this.command = command;
        initRemoteViews();

    }

    private void attachTo(NotificationCompat.Builder notificationBuilder) {
        applyNotification(notificationBuilder, artwork);
    }

    private void initRemoteViews() {
        // SDK 31 and above gets a separate collapsed layout; buildNotification tests the same
        // threshold as greater than 30.
        if (Build.VERSION.SDK_INT >= 31) {
            remoteViews = new RemoteViews(context.getPackageName(), ResourceIds.ttsNotificationV31);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), ResourceIds.ttsNotification);
        }

    }

    private void bindControls(RemoteViews remoteViews, TTSNotificationInteractor notificationInteractor) {
        // Bind title
        remoteViews.setTextViewText(ViewIds.ttsTitle, TextUtils.isEmpty(title) ? "" : title);

        // Previous is hidden on the first item and Next on the last: with size 5, index 0 hides
        // Previous and index 4 hides Next; with size 1 both are hidden.
        remoteViews.setViewVisibility(ViewIds.ttsPrevious, currentIndex == 0 ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(ViewIds.ttsNext, currentIndex == size - 1 ? View.GONE : View.VISIBLE);
        remoteViews.setOnClickPendingIntent(ViewIds.ttsPrevious, notificationInteractor.getPendingIntent(context, TTSNotificationInteractor.TTSNotificationCommand.PREVIOUS));
        remoteViews.setOnClickPendingIntent(ViewIds.ttsPlay, notificationInteractor.getPendingIntent(context, TTSNotificationInteractor.TTSNotificationCommand.PLAY));
        remoteViews.setOnClickPendingIntent(ViewIds.ttsStop, notificationInteractor.getPendingIntent(context, TTSNotificationInteractor.TTSNotificationCommand.STOP));
        remoteViews.setOnClickPendingIntent(ViewIds.ttsNext, notificationInteractor.getPendingIntent(context, TTSNotificationInteractor.TTSNotificationCommand.NEXT));

        // A PLAY command shows the play button and hides stop; any other command, null included,
        // shows stop instead.
        if (command == TTSNotificationInteractor.TTSNotificationCommand.PLAY) {
            remoteViews.setViewVisibility(ViewIds.ttsPlay, View.VISIBLE);
            remoteViews.setViewVisibility(ViewIds.ttsStop, View.GONE);
        } else {
            remoteViews.setViewVisibility(ViewIds.ttsStop, View.VISIBLE);
            remoteViews.setViewVisibility(ViewIds.ttsPlay, View.GONE);
        }
    }

    private void buildNotification(NotificationCompat.Builder notificationBuilder, Bitmap bitmap) {

        TTSNotificationInteractor notificationInteractor = TTSNotificationInteractor.getInstance(context);
        // The collapsed view is created once in the constructor, so each build call binds it
        // again.
        bindControls(remoteViews, notificationInteractor);

        int backgroundRes = DrawableIds.defaultArtwork;

        if (Build.VERSION.SDK_INT > 30) {
            RemoteViews customContentView = new RemoteViews(context.getPackageName(), ResourceIds.ttsNotificationContent);
            bindControls(customContentView, notificationInteractor);

            // A null artwork is replaced by the default artwork decoded from resources.
            if (bitmap == null) {
                Bitmap bitmapBgFallback = BitmapFactory.decodeResource(context.getResources(), backgroundRes);
                bitmap = bitmapBgFallback;
            }
            customContentView.setImageViewBitmap(ViewIds.ttsArtwork, bitmap);
            // The large icon is cleared while the expanded custom view carries the artwork.
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setCustomBigContentView(customContentView).setLargeIcon(null);

        } else {

            // Below SDK 31 the default artwork is decoded every time, since it always fills the
            // default image view whatever the artwork.
            Bitmap bitmapBgFallback = BitmapFactory.decodeResource(context.getResources(), backgroundRes);
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(ViewIds.ttsArtwork, bitmap);
            } else {
                remoteViews.setImageViewBitmap(ViewIds.ttsArtwork, bitmapBgFallback);
            }
            remoteViews.setImageViewBitmap(ViewIds.ttsDefaultImage, bitmapBgFallback);
        }

        // Both branches end by setting the collapsed view as the builder's content view.
        notificationBuilder.setCustomContentView(remoteViews);

    }

    private void applyNotification(NotificationCompat.Builder builder, Bitmap bitmap) {
        buildNotification(builder, bitmap);
    }

    /**
     * Returns the same builder it was given, now carrying the custom views.
     */
    public NotificationCompat.Builder build(NotificationCompat.Builder builder) {
        attachTo(builder);
        return builder;
    }
}
