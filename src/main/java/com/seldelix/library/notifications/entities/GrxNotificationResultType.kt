/*
 * Outcomes a notification build can report; both builders here return RESULT_OK.
 */
package com.seldelix.library.notifications.entities

enum class GrxNotificationResultType {
    RESULT_OK,

    RESULT_CANCEL,

    RESULT_NOTI_HANDLED_BY_APP
}
