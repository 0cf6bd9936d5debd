package com.seldelix.gatewayimpl

import android.content.Context
import gateway.NotificationCentreNetworkGateway
import gateway.PreferenceGateway
import gateway.ResourceGateway
import io.reactivex.Scheduler

/**
 * Keeps what the notification centre's requests need: schedulers, url strings, stored ids and a
 * context.
 */
class NotificationCentreNetworkGatewayImpl(
    private val networkScheduler: Scheduler,
    private val backgroundThreadScheduler: Scheduler,
    private val resourceGateway: ResourceGateway,
    private val preferenceGateway: PreferenceGateway,
    private val context: Context
) : NotificationCentreNetworkGateway
