/*
 * Copies a map of raw property values into a profile builder and builds the profile. Keys that
 * match ProfileProperties go to typed setters after a lenient conversion. Any other key is stored
 * as a custom field according to its runtime type. The conversions never throw: a value of the
 * wrong type becomes null, and that null is passed to the setter.
 */
package com.seldelix.gatewayimpl

import utils.DateFormatHelper
import com.seldelix.entity.tracker.SeldeLixUserProfile
import gateway.CreateProfileFromMapGateway
import com.seldelix.entity.keys.Gender
import com.seldelix.entity.keys.ProfileProperties

internal class UserProfilePropertiesMapper : CreateProfileFromMapGateway {

	override fun buildUserProfile(
		seldeLixUserProfileBuilder: SeldeLixUserProfile.Builder,
		properties: HashMap<String, Any?>,
	): SeldeLixUserProfile = with(seldeLixUserProfileBuilder) {
		// With an empty map, the builder is built unchanged.
		if (properties.size > 0) {
			properties.forEach {
				when (val key = it.key) {
					ProfileProperties.FIRST_NAME.key     -> setFirstName(it.value.asString())
					ProfileProperties.LAST_NAME.key      -> setLastName(it.value.asString())
					// Only an exact match with a Gender value is mapped. Any other string, or a
					// value that is not a string, gives null.
					ProfileProperties.GENDER.key         -> setGender(it.value.asString().toGender())
					// The string must follow the pattern yyyy-MM-dd.
					ProfileProperties.DATE_OF_BIRTH.key  -> setDateOfBirth(
						DateFormatHelper.parseDate(
							it.value.asString(),
							"yyyy-MM-dd"
						)
					)
					// Long and Double values are narrowed. For example, 42.9 becomes 42. A numeric
					// string such as "42" gives null.
					ProfileProperties.AGE.key            -> setAge(it.value.asInteger())
					ProfileProperties.ADDRESS.key        -> setAddress(it.value.asString())
					ProfileProperties.PIN_CODE.key       -> setPinCode(it.value.asInteger())
					ProfileProperties.GCM_ID.key         -> setGcmId(it.value.asString())
					ProfileProperties.FCM_ID.key         -> setFcmId(it.value.asString())
					ProfileProperties.UA_CHANNEL_ID.key  -> setUaChannelId(it.value.asString())
					// Only a real Boolean is accepted. The string "true" gives null.
					ProfileProperties.DISABLE_PUSH.key   -> setDisablePush(it.value.asBoolean())
					ProfileProperties.DISABLE_EMAIL.key  -> setDisableEmail(it.value.asBoolean())
					ProfileProperties.DISABLE_SMS.key    -> setDisableSms(it.value.asBoolean())
					ProfileProperties.EMAIL_ID.key       -> setEmailId(it.value.asString())
					ProfileProperties.MOBILE_NUMBER.key  -> setMobileNumber(it.value.asString())
					ProfileProperties.ACQUISITION_SOURCE.key -> setAcquisitionSource(it.value.asString())
					ProfileProperties.APP_STORE.key      -> setAppStore(it.value.asString())
					ProfileProperties.CARRIER.key        -> setCarrier(it.value.asString())
					ProfileProperties.UTM_SOURCE.key     -> setUtmSource(it.value.asString())
					ProfileProperties.UTM_MEDIUM.key     -> setUtmMedium(it.value.asString())
					ProfileProperties.UTM_CAMPAIGN.key   -> setUtmCampaign(it.value.asString())
					ProfileProperties.UTM_CONTENT.key    -> setUtmContent(it.value.asString())
					ProfileProperties.USER_ID.key        -> setUserId(it.value.asString())
					else -> {
						// Custom keys are stored under their own name.
						putValue(seldeLixUserProfileBuilder, key, it.value)
					}
				}
			}
		}
		build()
	}

	private fun putValue(
		userProfileBuilder: SeldeLixUserProfile.Builder,
		key: String,
		value: Any?,
	) {
		// Only String, Int, Boolean and string lists are kept as typed values. A Long such as 3L
		// or a Double falls to else and is stored as a null string.
		when (value) {
			is String  -> userProfileBuilder.putString(key, value)
			is Boolean -> userProfileBuilder.putBoolean(key, value)
			is Int     -> userProfileBuilder.putInt(key, value)
			is List<*> -> {
				// Only lists made entirely of strings are kept
				value.filterIsInstance<String>()
					.takeIf { it.size == value.size }
					?.let { userProfileBuilder.putStringList(key, it) }
					?: userProfileBuilder.putString(key, null)
			}
			else       -> {
				// A null value, or any type not matched above, is stored as a null string under
				// its key.
				userProfileBuilder.putString(key, null)
			}
		}
	}

	private fun String?.toGender(): Gender? = when (this) {
		Gender.MALE.value   -> Gender.MALE
		Gender.FEMALE.value -> Gender.FEMALE
		else                -> null
	}

	/**
	 * Double.toInt truncates toward zero and turns NaN into 0. Long.toInt keeps only the low 32
	 * bits.
	 */
	private fun Any?.asInteger(): Int? {
		return when (this) {
			is Int    -> this
			is Long   -> this.toInt()
			is Double -> this.toInt()
			else      -> null
		}
	}

	/**
	 * This is a cast, not a conversion: the number 5 gives null, not "5".
	 */
	private fun Any?.asString(): String? = this as? String

	private fun Any?.asBoolean(): Boolean? = this as? Boolean
}
