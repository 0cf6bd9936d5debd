package com.seldelix.interactor

import gateway.NotificationCentreNetworkGateway
import io.reactivex.Scheduler

/**
 * Keeps the notification centre's network gateway and the scheduler it runs on.
 */
class NotificationCentreInteractor(
    private val notificationCentreNetworkGateway: NotificationCentreNetworkGateway,
    private val bgScheduler: Scheduler
)
