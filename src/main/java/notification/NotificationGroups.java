package notification;

/**
 * Ids and names of the app's notification channel groups; news channels join the first group.
 */
public final class NotificationGroups {

    public static final String FIRST_GROUP_ID = "group_news";
    public static final String FIRST_GROUP_NAME = "News";
    public static final String SECOND_GROUP_ID = "group_alerts";
    public static final String SECOND_GROUP_NAME = "Alerts";
    public static final String THIRD_GROUP_ID = "group_updates";
    public static final String THIRD_GROUP_NAME = "Updates";
    public static final String FOURTH_GROUP_ID = "group_others";
    public static final String FOURTH_GROUP_NAME = "Others";

    public static final String newsGroup = FIRST_GROUP_ID;

    private NotificationGroups() {
    }
}
