/*
 * Builds the app's notification channel. The constructor reads the channel name from a string
 * resource and sets channelId to the package name, "_" and that name. Both values go into static
 * fields that every instance shares, so createChannel uses whatever the most recent construction
 * wrote.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;


import java.util.Set;

public class NotificationChannelHelper {
    /**
     * Static, so each new helper overwrites the values for all instances, and they stay null until
     * one has been constructed.
     */
    public static String channelName, channelId;
    private Context context;

    public NotificationChannelHelper(Context context) {
        this.context = context;
        channelName = this.context.getResources().getString(ChannelNameResource.channelNameRes);
        channelId = this.context.getPackageName()+"_"+channelName;
    }

    public void createChannel(Context context) {
        // Channels exist only from API 26 (Build.VERSION_CODES.O), so older devices, a null
        // context or a missing NotificationManager make this a no-op. The context passed in is
        // used here, not the stored field.
        if (context != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel _channel = new NotificationChannel(
                        channelId, channelName,
                        NotificationManager.IMPORTANCE_HIGH);
                // Public lockscreen visibility lets the full notification show on a locked screen,
                // and the channel is created with high importance.
                _channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(_channel);
            }
        }
    }

    public void applyChannelTags(Set<String> channels) {
    }

    public Context getContext() {
        return context;
    }
}
