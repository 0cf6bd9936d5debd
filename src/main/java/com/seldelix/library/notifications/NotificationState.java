package com.seldelix.library.notifications;

/**
 * Whether an audio notification has been posted once already.
 */
enum NotificationState {
  NOT_CREATED,
  CREATED
}
