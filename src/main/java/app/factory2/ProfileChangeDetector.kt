/*
 * Works out which profile properties differ between an updated user profile and the saved one, and
 * returns a map of changed keys to their new values. getModifiedProperties walks the updated
 * profile's customPropertiesMap and hands each key to the user, attribution and preference
 * helpers. Those helpers match standard ProfileProperties keys and compare each value with the
 * saved profile's typed field through putIfChanged or putValue. collectCustomChanges then compares
 * every entry with the saved profile's own custom map and strips standard keys, and its result is
 * merged in. With a null saved profile, each handled standard key with a non-null value counts as
 * changed; a null in the result means the property was cleared.
 */
package app.factory2

import com.seldelix.entity.keys.ProfileProperties
import gateway.PreferenceGateway
import util.logging.Logger
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile
import java.util.HashMap
import java.util.Locale

internal class ProfileChangeDetector(private val preferenceGateway: PreferenceGateway) {

    /**
     * Records updatedValue under key only when it differs from oldValue. When there is a saved
     * value, strings compare ignoring case in Locale.ROOT, while Int and Boolean need the same
     * type on both sides; any other type, or a type mismatch, records nothing. Example: saved
     * "Male" and updated "male" give no entry, and saved 30 with updated "30" gives none either.
     * An updated null over a saved value records null. When there is no saved value, only a
     * non-null update is recorded, so null over null adds nothing.
     */
    private fun putIfChanged(
        key: String,
        updatedValue: Any?,
        oldValue: Any?,
        properties: MutableMap<String, Any?>
    ) {
        if (oldValue != null) {
            when (updatedValue) {
                is String -> {
                    if (oldValue !is String) return
                    if (updatedValue.lowercase(Locale.ROOT) != oldValue.lowercase(Locale.ROOT)) {
                        properties[key] = updatedValue
                    }
                }
                is Int -> {
                    if (oldValue is Int && updatedValue != oldValue) {
                        properties[key] = updatedValue
                    }
                }
                is Boolean -> {
                    if (oldValue is Boolean && updatedValue != oldValue) {
                        properties[key] = updatedValue
                    }
                }
                null -> {
                    properties[key] = null
                }
            }
        } else if (updatedValue != null) {
            properties[key] = updatedValue
        }
    }

    /**
     * Records the whole updated list in four cases: there is no saved value, the saved value is
     * not a list, the sizes differ, or containsSameElements finds an element missing. Element
     * order does not matter, so [a, b] against a saved [b, a] records nothing.
     */
    private fun putListIfChanged(
        key: String,
        updatedList: List<*>,
        oldValue: Any?,
        propertiesMap: MutableMap<String, Any?>
    ) {
        if (oldValue != null) {
            if (oldValue is List<*>) {
                if (oldValue.size != updatedList.size) {
                    propertiesMap[key] = updatedList
                } else if (!containsSameElements(oldValue, updatedList)) {
                    propertiesMap[key] = updatedList
                }
            } else {
                propertiesMap[key] = updatedList
            }
        } else {
            propertiesMap[key] = updatedList
        }
    }

    // Always records the updated value, whatever the saved one is.
    private fun putValue(
        key: String,
        updatedValue: Any?,
        oldValue: Any?,
        properties: MutableMap<String, Any?>
    ) {
        properties[key] = updatedValue
    }

    /**
     * Maps each standard user key to the matching saved field. Keys not listed here fall through
     * with no effect. A null saved profile gives an oldValue of null, so any non-null value is
     * recorded.
     */
    private fun putUserProperties(
        key: String,
        propertiesMap: MutableMap<String, Any?>,
        updatedValue: Any?,
        seldeLixSavedUserProfile: GrowthRxUserProfile?
    ) {
        when (key) {
            ProfileProperties.FIRST_NAME.key ->
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.firstName, propertiesMap)
            ProfileProperties.LAST_NAME.key ->
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.lastName, propertiesMap)
            ProfileProperties.USER_ID.key ->
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.userId, propertiesMap)
            ProfileProperties.GENDER.key ->
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.gender, propertiesMap)
            ProfileProperties.DATE_OF_BIRTH.key ->
                putIfChanged(
                    ProfileProperties.DATE_OF_BIRTH.key,
                    updatedValue,
                    seldeLixSavedUserProfile?.dateOfBirth,
                    propertiesMap
                )
            ProfileProperties.AGE.key ->
                putIfChanged(
                    key,
                    updatedValue,
                    seldeLixSavedUserProfile?.age,
                    propertiesMap
                )
            ProfileProperties.ADDRESS.key ->
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.address, propertiesMap)
            ProfileProperties.PIN_CODE.key ->
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.pinCode, propertiesMap)
            ProfileProperties.EMAIL_ID.key ->
                putIfChanged(
                    ProfileProperties.EMAIL_ID.key,
                    updatedValue,
                    seldeLixSavedUserProfile?.emailId,
                    propertiesMap
                )
            ProfileProperties.MOBILE_NUMBER.key ->
                putIfChanged(
                    ProfileProperties.MOBILE_NUMBER.key,
                    updatedValue,
                    seldeLixSavedUserProfile?.mobileNumber,
                    propertiesMap
                )
        }
    }

    /**
     * Attribution keys follow the same pattern: each is compared through putIfChanged with the
     * matching saved field.
     */
    private fun putAttributionProperties(
        key: String,
        propertiesMap: MutableMap<String, Any?>,
        updatedValue: Any?,
        seldeLixSavedUserProfile: GrowthRxUserProfile?
    ) {
        when (key) {
            ProfileProperties.ACQUISITION_SOURCE.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.acquisitionSource, propertiesMap)
            }
            ProfileProperties.APP_STORE.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.appStore, propertiesMap)
            }
            ProfileProperties.UTM_SOURCE.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.utmSource, propertiesMap)
            }
            ProfileProperties.UTM_MEDIUM.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.utmMedium, propertiesMap)
            }
            ProfileProperties.UTM_CAMPAIGN.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.utmCampaign, propertiesMap)
            }
            ProfileProperties.UTM_CONTENT.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.utmContent, propertiesMap)
            }
        }
    }

    /**
     * The push token keys GCM_ID and FCM_ID use putValue, so they are included on every call that
     * carries them, even when they equal the saved value or are null. The other preference keys go
     * through putIfChanged.
     */
    private fun putPreferenceProperties(
        key: String,
        propertiesMap: MutableMap<String, Any?>,
        updatedValue: Any?,
        seldeLixSavedUserProfile: GrowthRxUserProfile?
    ) {
        when (key) {
            ProfileProperties.DISABLE_SMS.key -> {
                putIfChanged(
                    key,
                    updatedValue,
                    seldeLixSavedUserProfile?.disableSms,
                    propertiesMap
                )
            }
            ProfileProperties.DISABLE_EMAIL.key -> {
                putIfChanged(
                    key,
                    updatedValue,
                    seldeLixSavedUserProfile?.disableEmail,
                    propertiesMap
                )
            }
            ProfileProperties.DISABLE_PUSH.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.disablePush, propertiesMap)
            }
            ProfileProperties.GCM_ID.key -> {
                putValue(key, updatedValue, seldeLixSavedUserProfile?.gcmId, propertiesMap)
            }
            ProfileProperties.FCM_ID.key -> {
                putValue(key, updatedValue, seldeLixSavedUserProfile?.fcmId, propertiesMap)
            }
            ProfileProperties.UA_CHANNEL_ID.key -> {
                putIfChanged(
                    key,
                    updatedValue,
                    seldeLixSavedUserProfile?.uaChannelId,
                    propertiesMap
                )
            }
            ProfileProperties.CARRIER.key -> {
                putIfChanged(key, updatedValue, seldeLixSavedUserProfile?.carrier, propertiesMap)
            }
        }
    }

    private fun addMiscChanges(
        key: String,
        propertiesMap: MutableMap<String, Any?>,
        updatedValue: Any?,
        seldeLixSavedUserProfile: GrowthRxUserProfile?
    ) {
    }

    // Custom properties that are new or changed, without the standard profile keys.
    private fun collectCustomChanges(
        seldeLixUpdatedUserProfile: GrowthRxUserProfile,
        seldeLixSavedUserProfile: GrowthRxUserProfile?
    ): MutableMap<String, Any?> {
        val changedProperties: MutableMap<String, Any?> = HashMap()
        // A key that the saved custom map lacks is recorded as it is, even with a null value.
        // Otherwise, including when there is no saved profile or no saved custom map, lists go
        // through putListIfChanged. Other values are recorded when they are not equal by equals,
        // which here is case-sensitive, unlike putIfChanged. With no saved profile, a null value
        // equals the missing one and is dropped.
        seldeLixUpdatedUserProfile.customPropertiesMap.forEach { (key, value) ->

            if (seldeLixSavedUserProfile != null && seldeLixSavedUserProfile.customPropertiesMap != null && !seldeLixSavedUserProfile.customPropertiesMap.containsKey(key)) {
                changedProperties[key] = value
            } else {
                val currentValue = seldeLixSavedUserProfile?.customPropertiesMap?.get(key)
                when (value) {
                    is List<*> -> putListIfChanged(key, value, currentValue, changedProperties)
                    else -> if (value != currentValue) {
                        changedProperties[key] = value
                    }
                }

            }

        }
        // Removes every standard ProfileProperties key, so those keys keep only the result of the
        // typed checks in getModifiedProperties. If they were left in, the putAll there would add
        // them under the looser custom rules, for instance recording a first name that differs
        // from the saved one only in case.
        val iterator = ProfileProperties.values().iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (changedProperties.containsKey(key.key)) changedProperties.remove(key.key)
        }
        return changedProperties
    }


    /**
     * Returns the changes to send: standard keys found in the updated custom map whose typed
     * comparison shows a change, plus changed custom keys. Standard values are read from the
     * updated profile's customPropertiesMap, not from its typed fields. An empty map means nothing
     * changed.
     */
    fun getModifiedProperties(
        seldeLixUpdatedUserProfile: GrowthRxUserProfile,
        seldeLixSavedUserProfile: GrowthRxUserProfile?
    ): HashMap<String, Any?> {
        val modifiedPropertiesMap: HashMap<String, Any?> = HashMap()
        val customPropertiesMap = seldeLixUpdatedUserProfile.customPropertiesMap
        Logger.debug("Profile", "modifiedPropertiesMap<> $customPropertiesMap")
        customPropertiesMap.forEach { (key, value) ->

            putUserProperties(key, modifiedPropertiesMap, value, seldeLixSavedUserProfile)
            putAttributionProperties(key, modifiedPropertiesMap, value, seldeLixSavedUserProfile)
            putPreferenceProperties(key, modifiedPropertiesMap, value, seldeLixSavedUserProfile)
            addMiscChanges(key, modifiedPropertiesMap, value, seldeLixSavedUserProfile)

        }
        // Standard and custom keys cannot overlap here, because collectCustomChanges has already
        // removed every standard key, so putAll adds entries without replacing any.
        modifiedPropertiesMap.putAll(
            collectCustomChanges(
                seldeLixUpdatedUserProfile,
                seldeLixSavedUserProfile
            )
        )
        return modifiedPropertiesMap
    }

    /**
     * True when both lists have the same size and every element of list1 is found in list2 by
     * equals; order is ignored.
     */
    private fun containsSameElements(list1: List<*>, list2: List<*>): Boolean {
        if (list1.size == list2.size) {
            list1.forEach { item ->
                if (!list2.contains(item)) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
