package preferences

import gateway.PreferenceGateway

class PreferenceToggle(private val preferenceGateway: PreferenceGateway) {

    /**
     * Forwards the value to the gateway's GDPR flag. Nothing is stored here.
     */
    fun setEnabled(value: Boolean) = preferenceGateway.setGdprCompliant(value)
}
