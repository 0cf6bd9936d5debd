/*
 * Exposes GrxPushNotificationBuilder as the PushDataMapper used to map push data.
 */
package app.di2

import app.push.PushDataMapper
import com.seldelix.library.notifications.GrxPushNotificationBuilder

class NotificationProviderModule {


    fun provideNotificationProvider(notificationProviderImpl: GrxPushNotificationBuilder): PushDataMapper {
        return notificationProviderImpl
    }

}
