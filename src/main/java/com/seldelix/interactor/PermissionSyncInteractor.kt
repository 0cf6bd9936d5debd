package com.seldelix.interactor

import javax.inject.Provider
import gateway.NotificationGateway
import gateway.PreferenceGateway

/**
 * Both dependencies are held as Providers, and neither is resolved in the constructor.
 */
class PermissionSyncInteractor(
    permissionNetworkGateway: Provider<NotificationGateway>,
    preferenceGateway: Provider<PreferenceGateway>
) {
    private val permissionGateway: Provider<NotificationGateway>
    private val preferenceGateway: Provider<PreferenceGateway>

    init {
        this.permissionGateway = permissionNetworkGateway
        this.preferenceGateway = preferenceGateway
    }
}
