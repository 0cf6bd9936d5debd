/*
 * Builds the intents a push notification fires on open, close, delivery, denied permission and
 * share, plus the sticky variants. Opened and share intents target NotificationProxyActivity with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a non-activity
 * context. The others go to GrxPushActionsReceiver. Each carries the message as
 * MessageSerializer's letter text under "message", except share, which puts the ShareData itself
 * under "data".
 */
package push;

import android.content.Context;
import android.content.Intent;

import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.library.notifications.GrxPushActionsReceiver;
import com.seldelix.library.notifications.processors.NotificationProxyActivity;

import java.util.UUID;

import pushmodel.ShareData;

public class PushIntents {
    public static Intent openedIntent(Context context, GrxPushMessage pushMessage) {
        // A random category makes each opened intent distinct under Intent.filterEquals.
        // PendingIntents built from them for different notifications therefore do not collapse
        // into one and reuse stale extras.
        Intent i = new Intent(context, NotificationProxyActivity.class)
                .setAction("com.seldelix.library.NOTIFICATION_OPENED")
                .putExtra("message", new MessageSerializer().serialize(pushMessage))
                .addCategory(UUID.randomUUID().toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Close, delivery and permission-denied intents share one shape: receiver class, an action
     * string and the serialized message.
     */
    public static Intent closedIntent(Context context, GrxPushMessage pushMessage) {
        Intent closedIntent = new Intent(context, GrxPushActionsReceiver.class);
        closedIntent.setAction("com.seldelix.library.NOTIFICATION_CLOSED");
        closedIntent.putExtra("message", new MessageSerializer().serialize(pushMessage));
        return closedIntent;
    }

    public static Intent deliveredIntent(Context context, GrxPushMessage pushMessage) {
        Intent deliverIntent = new Intent(context, GrxPushActionsReceiver.class);
        deliverIntent.setAction("com.seldelix.library.NOTIFICATION_DELIVERED");
        deliverIntent.putExtra("message", new MessageSerializer().serialize(pushMessage));
        return deliverIntent;
    }

    public static Intent permissionDeniedIntent(Context context, GrxPushMessage pushMessage) {
        Intent intent = new Intent(context, GrxPushActionsReceiver.class);
        intent.setAction("com.seldelix.library.NOTIFICATION_PERMISSION_DENIED");
        intent.putExtra("message", new MessageSerializer().serialize(pushMessage));
        return intent;
    }

    public static Intent shareIntent(Context context, ShareData data) {
        Intent intent = new Intent(context, NotificationProxyActivity.class);
        intent.setAction("com.seldelix.library.NOTIFICATION_ACTION_SHARE");
        // ShareData goes in as an extra directly, so it must be of a type putExtra accepts.
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Same as openedIntent with is_sticky set to true, keeping the random category for the same
     * uniqueness reason.
     */
    public static Intent stickyOpenedIntent(Context context, GrxPushMessage pushMessage) {
        return new Intent(context, NotificationProxyActivity.class)
                .setAction("com.seldelix.library.NOTIFICATION_OPENED")
                .putExtra("message", new MessageSerializer().serialize(pushMessage))
                .putExtra("is_sticky", true)
                .addCategory(UUID.randomUUID().toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Uses its own STICKY_NOTIFICATION_CLOSED action rather than NOTIFICATION_CLOSED, together
     * with is_sticky set to true.
     */
    public static Intent stickyClosedIntent(Context context, GrxPushMessage pushMessage) {
        Intent intent = new Intent(context, GrxPushActionsReceiver.class);
        intent.setAction("com.seldelix.library.STICKY_NOTIFICATION_CLOSED");
        intent.putExtra("is_sticky", true);
        intent.putExtra("message", new MessageSerializer().serialize(pushMessage));
        return intent;
    }
}
