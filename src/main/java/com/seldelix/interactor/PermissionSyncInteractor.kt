package com.seldelix.interactor

import dagger.Lazy
import gateway.NotificationGateway
import gateway.PreferenceGateway

/**
 * Both dependencies are held as dagger.Lazy, and neither is resolved in the constructor.
 */
class PermissionSyncInteractor(
    permissionNetworkGateway: Lazy<NotificationGateway>,
    preferenceGateway: Lazy<PreferenceGateway>
) {
    private val permissionGateway: Lazy<NotificationGateway>
    private val preferenceGateway: Lazy<PreferenceGateway>

    init {
        this.permissionGateway = permissionNetworkGateway
        this.preferenceGateway = preferenceGateway
    }
}
