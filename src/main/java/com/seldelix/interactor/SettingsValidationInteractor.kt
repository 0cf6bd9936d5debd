package com.seldelix.interactor

import gateway.PreferenceGateway

/**
 * Reads the stored opt-outs: auto collection switched off, and the user opted out of tracking.
 */
class SettingsValidationInteractor(private val preferenceGateway: PreferenceGateway) {
    fun isSdkDisabled(): Boolean {
        return preferenceGateway.isAutoCollectionDisabled()
    }

    fun isNotificationsDisabled(): Boolean {
        return preferenceGateway.isUserOptedOut()
    }

}
