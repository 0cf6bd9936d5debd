package preferences

import gateway.PreferenceGateway

class PreferenceToggle(private val preferenceGateway: PreferenceGateway) {

    /**
     * Forwards the value to the gateway flag. Nothing is stored here.
     */
    fun setEnabled(value: Boolean) = preferenceGateway.setFlag(value)
}
