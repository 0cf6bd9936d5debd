package notification

/**
 * Hears the in-app messages that the app shows. The in-app handlers name it as the state's
 * listener; they call none of its members.
 */
interface InAppNotificationListener
