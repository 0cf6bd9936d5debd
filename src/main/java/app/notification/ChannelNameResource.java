package app.notification;

/**
 * Read by NotificationChannelHelper when resolving the channel name at construction.
 */
public final class ChannelNameResource {
    // String resource id of the notification channel name.
    public static final int channelNameRes = 2132017206;
}
