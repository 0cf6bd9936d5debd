/*
 * Creates a NotificationChannelGroup from an id and a user-visible name; needs API 26 or newer.
 */
package app.core2;

import android.app.NotificationChannelGroup;

public final class NotificationChannelGroupFactory {

    public static NotificationChannelGroup create(String groupId, CharSequence name) {
        return new NotificationChannelGroup(groupId, name);
    }
}
