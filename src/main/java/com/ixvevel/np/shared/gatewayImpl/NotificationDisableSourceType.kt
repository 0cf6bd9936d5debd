/*
 * Five states: four disabled sources followed by ENABLED.
 */
package com.ixvevel.np.shared.gatewayImpl

enum class NotificationDisableSourceType {
    PERMISSION_NOT_GRANTED,
    DISABLED_FROM_OS,
    CHANNEL_DISABLED_FROM_OS,
    DISABLED_FROM_APP_SETTING,
    ENABLED
}
