package com.seldelix.interactor

import gateway.PreferenceGateway

/**
 * Inverts the preference flags so that callers test for the disabled state.
 */
class SettingsValidationInteractor(private val preferenceGateway: PreferenceGateway) {
    fun isSdkDisabled(): Boolean {
        return !preferenceGateway.isSdkEnabled()
    }

    fun isNotificationsDisabled(): Boolean {
        return !preferenceGateway.isNotificationsEnabled()
    }

}
