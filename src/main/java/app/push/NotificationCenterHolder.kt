/*
 * Keeps a private notification centre interactor and exposes no members.
 */
package app.push

import com.seldelix.interactor.NotificationCentreInteractor

class NotificationCenterHolder(private val notificationCenterInteractor: NotificationCentreInteractor)
