package result;

import androidx.core.app.NotificationCompat;

import com.seldelix.library.notifications.entities.GrxNotificationResultType;

/**
 * A push message turned into a notification: whether to post it, and the builder to post.
 */
public class NotificationResult {

    private final GrxNotificationResultType resultType;
    private final NotificationCompat.Builder builder;

    public NotificationResult(GrxNotificationResultType resultType, NotificationCompat.Builder builder) {
        this.resultType = resultType;
        this.builder = builder;
    }

    public GrxNotificationResultType getResultType() {
        return resultType;
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }
}
