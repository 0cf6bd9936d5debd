/*
 * Converts a user profile to and from a FlatBuffers SavedProfile table. encode creates each
 * present string and the custom-properties vector first, then opens the table, adds only the
 * fields whose values are present, finishes the table and copies out the bytes. Custom properties
 * are written as CustomProfileProperties records through addCustomPropertyMap and addValue. Each
 * record carries a type code that applyCustomProperties reads back in decode, so the codes written
 * here and the codes read there must stay in step.
 */
package codec

import com.google.flatbuffers.FlatBufferBuilder
import com.seldelix.entity.keys.Gender
import com.seldelix.entity.keys.ProfileProperties
import gateway.UserProfileBufferGateway
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile
import table.CustomProfileProperties
import table.SavedProfile
import utils.DateFormatHelper
import java.nio.ByteBuffer

/**
 * The suppression covers the List<String> cast in addListOrStringProperty, which is made only
 * after every element has been checked to be a String.
 */
@Suppress("UNCHECKED_CAST")
class SeldeLixUserProfileCodec : UserProfileBufferGateway {

    /*
    Optional values are written only when present: an absent string offset is held as
    [Int.MIN_VALUE] and its field is then not added to the table.
    */
    override fun encode(seldeLixUserProfile: GrowthRxUserProfile): ByteArray {
        // Offsets from these calls are only valid in this builder, so every helper below is handed
        // the same instance.
        val savedProfileBuilder = FlatBufferBuilder(0)
        // A null field gets Int.MIN_VALUE from addOptionalString and is skipped later. An empty
        // string is not null, so it is still written.
        val email: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.emailId)
        val firstName: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.firstName)
        val lastName: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.lastName)
        val phoneNumber: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.mobileNumber)
        val userId: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.userId)
        val optIn: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.optIn)
        val dob: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.dateOfBirth)
        val whatsappOptIn: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.whatsappOptIn)
        val location: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.location)
        val firebaseID: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.firebaseId)
        val apnsToken: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.apnsToken)
        val deviceID: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.deviceId)
        val fcmToken: Int = addOptionalString(savedProfileBuilder, seldeLixUserProfile.fcmId)
        val code = addOptionalString(savedProfileBuilder, seldeLixUserProfile.code)
        val calledCode = addOptionalString(savedProfileBuilder, seldeLixUserProfile.calledCode)
        val conversionType = addOptionalString(savedProfileBuilder, seldeLixUserProfile.conversionType)
        val referredBy = addOptionalString(savedProfileBuilder, seldeLixUserProfile.referredBy)
        val gender = addOptionalString(savedProfileBuilder, seldeLixUserProfile.gender)

        // A null or empty map gives Int.MIN_VALUE and no field. Otherwise a HashMap copy is made,
        // so the removals below leave the caller's map unchanged.
        val customProperties: Int = seldeLixUserProfile.customPropertiesMap?.let {
            val customPropertiesNotNullMap = it
            if (customPropertiesNotNullMap.isNotEmpty()) {
                val customPropertyMap = HashMap(customPropertiesNotNullMap)
                // Drops every entry whose key matches the key of a ProfileProperties constant, so
                // only keys outside that set are stored as custom properties.
                for (profileProperties in ProfileProperties.values()) {
                    if (customPropertyMap.containsKey(profileProperties.key)) {
                        customPropertyMap.remove(profileProperties.key)
                    }
                }
                // If every entry was dropped, this still creates a vector of length 0. decode then
                // skips it because customPropertiesLength is 0.
                return@let SavedProfile.createCustomPropertiesVector(
                        savedProfileBuilder,
                        addCustomPropertyMap(savedProfileBuilder, customPropertyMap)
                )
            }
            return@let Int.MIN_VALUE
        } ?: Int.MIN_VALUE

        // Everything referred to by offset exists by this point; between start and end, only
        // scalars and offsets are added.
        SavedProfile.startSavedProfile(savedProfileBuilder)
        if (email != Int.MIN_VALUE) {
            SavedProfile.addEmail(savedProfileBuilder, email)
        }
        if (firstName != Int.MIN_VALUE) {
            SavedProfile.addFirstName(savedProfileBuilder, firstName)
        }
        if (lastName != Int.MIN_VALUE) {
            SavedProfile.addLastName(savedProfileBuilder, lastName)
        }
        if (phoneNumber != Int.MIN_VALUE) {
            SavedProfile.addPhoneNumber(savedProfileBuilder, phoneNumber)
        }

        // Nullable scalars are added only when non-null. decode restores age and sessionCount only
        // when the value read is above 0, so an encoded 0 or a negative value comes back unset.
        seldeLixUserProfile.age?.let {
            SavedProfile.addAge(savedProfileBuilder, it)
        }

        seldeLixUserProfile.sessionCount?.let {
            SavedProfile.addSessionCount(savedProfileBuilder, it)
        }

        if (userId != Int.MIN_VALUE) {
            SavedProfile.addUserId(savedProfileBuilder, userId)
        }
        if (optIn != Int.MIN_VALUE) {
            SavedProfile.addOptIn(savedProfileBuilder, optIn)
        }
        if (dob != Int.MIN_VALUE) {
            SavedProfile.addDob(savedProfileBuilder, dob)
        }
        if (whatsappOptIn != Int.MIN_VALUE) {
            SavedProfile.addWhatsappOptIn(savedProfileBuilder, whatsappOptIn)
        }
        if (location != Int.MIN_VALUE) {
            SavedProfile.addLocation(savedProfileBuilder, location)
        }
        if (firebaseID != Int.MIN_VALUE) {
            SavedProfile.addFirebaseId(savedProfileBuilder, firebaseID)
        }
        if (apnsToken != Int.MIN_VALUE) {
            SavedProfile.addApnsToken(savedProfileBuilder, apnsToken)
        }
        if (deviceID != Int.MIN_VALUE) {
            SavedProfile.addDeviceId(savedProfileBuilder, deviceID)
        }
        if (fcmToken != Int.MIN_VALUE) {
            SavedProfile.addFcmToken(savedProfileBuilder, fcmToken)
        }
        if (code != Int.MIN_VALUE) {
            SavedProfile.addCode(savedProfileBuilder, code)
        }
        if (calledCode != Int.MIN_VALUE) {
            SavedProfile.addCalledCode(savedProfileBuilder, calledCode)
        }
        if (conversionType != Int.MIN_VALUE) {
            SavedProfile.addConversionType(savedProfileBuilder, conversionType)
        }
        if (referredBy != Int.MIN_VALUE) {
            SavedProfile.addReferredBy(savedProfileBuilder, referredBy)
        }
        if (gender != Int.MIN_VALUE) {
            SavedProfile.addGender(savedProfileBuilder, gender)
        }

        // decode passes the pushEnabled, emailEnabled and smsEnabled values it reads straight to
        // the builder, without a presence check.
        seldeLixUserProfile.pushEnabled?.let {
            SavedProfile.addPushEnabled(savedProfileBuilder, it)
        }

        seldeLixUserProfile.emailEnabled?.let {
            SavedProfile.addEmailEnabled(savedProfileBuilder, it)
        }

        seldeLixUserProfile.smsEnabled?.let {
            SavedProfile.addSmsEnabled(savedProfileBuilder, it)
        }

        if (customProperties != Int.MIN_VALUE) {
            SavedProfile.addCustomProperties(savedProfileBuilder, customProperties)
        }
        // The table offset becomes the root, and sizedByteArray copies out just the finished
        // bytes.
        val root: Int = SavedProfile.endSavedProfile(savedProfileBuilder)
        savedProfileBuilder.finish(root)
        return savedProfileBuilder.sizedByteArray()
    }

    /**
     * ByteBuffer.wrap shares the array without copying, and the SavedProfile accessors read from
     * it on each call, so the array must stay unchanged while decoding runs.
     */
    override fun decode(byteArray: ByteArray): GrowthRxUserProfile.Builder {
        val savedProfile: SavedProfile = SavedProfile.getRootAsSavedProfile(ByteBuffer.wrap(byteArray))
        // String fields are copied as read. gender goes through parseGender, and dob goes through
        // DateFormatHelper.parseDate with the pattern yyyy-MM-dd.
        val builder: GrowthRxUserProfile.Builder = GrowthRxUserProfile.builder()
                .setFirebaseId(savedProfile.firebaseId())
                .setLastName(savedProfile.lastName())
                .setGender(parseGender(savedProfile.gender()))
                .setApnsToken(savedProfile.apnsToken())
                .setPushEnabled(savedProfile.pushEnabled())
                .setEmailEnabled(savedProfile.emailEnabled())
                .setCalledCode(savedProfile.calledCode())
                .setCode(savedProfile.code())
                .setDateOfBirth(
                        DateFormatHelper.parseDate(
                                savedProfile.dob(),
                                "yyyy-MM-dd"
                        )
                )
                .setFcmId(savedProfile.fcmToken())
                .setFirstName(savedProfile.firstName())
                .setUserId(savedProfile.userId())
                .setEmailId(savedProfile.email())
                .setLocation(savedProfile.location())
                .setConversionType(savedProfile.conversionType())
                .setDeviceId(savedProfile.deviceId())
                .setSmsEnabled(savedProfile.smsEnabled())
                .setWhatsappOptIn(savedProfile.whatsappOptIn())
                .setOptIn(savedProfile.optIn())
                .setReferredBy(savedProfile.referredBy())
                .setMobileNumber(savedProfile.phoneNumber())
        if (savedProfile.age() > 0) {
            builder.setAge(savedProfile.age())
        }
        if (savedProfile.sessionCount() > 0) {
            builder.setSessionCount(savedProfile.sessionCount())
        }
        // Custom properties are applied last, onto the builder that already holds the fixed
        // fields.
        if (savedProfile.customPropertiesLength() > 0) {
            applyCustomProperties(savedProfile, builder)
        }
        return builder
    }

    /**
     * Returns Gender.MALE when the text equals MALE's value, otherwise Gender.FEMALE when it
     * equals FEMALE's value, and null for any other text.
     */
    private fun parseGender(genderValue: String?): Gender? {
        var gender: Gender? = Gender.MALE

        if (genderValue != gender?.value) {
            gender = Gender.FEMALE
            if (genderValue != gender.value) {
                gender = null
            }
        }

        return gender
    }

    /**
     * Walks the vector by index and calls the builder's put method that matches each record's type
     * code. A record with a code outside 0 to 4 is skipped without error, and code 4 is restored
     * as a null string under its key.
     */
    private fun applyCustomProperties(
            savedProfile: SavedProfile,
            builder: GrowthRxUserProfile.Builder
    ) {
        val customPropertyCount = savedProfile.customPropertiesLength()
        for (customPropertyIndex in 0 until customPropertyCount) {
            val customProperties = savedProfile.customProperties(customPropertyIndex)
            // value types: 0 string, 1 boolean, 2 number, 3 string list, 4 empty
            when (customProperties.valueType()) {
                0 -> {
                    builder.putString(customProperties.key(), customProperties.stringValue())
                }
                1 -> {
                    builder.putBoolean(customProperties.key(), customProperties.booleanValue())
                }
                2 -> {
                    // The number is read with numberValue and stored through putInt, matching the
                    // Int that addIntProperty wrote.
                    builder.putInt(customProperties.key(), customProperties.numberValue())
                }
                3 -> {
                    builder.putStringList(customProperties.key(), readStringList(customProperties))
                }
                4 -> {
                    builder.putString(customProperties.key(), null)
                }
            }
        }
    }

    /**
     * Returns one record offset per entry, in the HashMap's iteration order. The key string is
     * created before addValue, because addValue opens a record and strings cannot be created while
     * a record is open.
     */
    private fun addCustomPropertyMap(
            eventTableBuilder: FlatBufferBuilder,
            propertiesMap: HashMap<String, Any>
    ): IntArray {

        val propertyOffsets = IntArray(propertiesMap.size)

        var propertyOffsetIndex = 0
        for (entry in propertiesMap.entries) {
            val key = entry.key
            val value = entry.value

            val currentPropertyKey = eventTableBuilder.createString(key)
            val currentPropertyOffset = addValue(value, eventTableBuilder, currentPropertyKey)

            propertyOffsets[propertyOffsetIndex] = currentPropertyOffset
            propertyOffsetIndex++
        }

        return propertyOffsets
    }

    /**
     * Copies the vector's strings into a new list in stored order; a vector of length 0 gives an
     * empty list.
     */
    private fun readStringList(customProfileProperties: CustomProfileProperties): List<String> {
        val listBuffer: MutableList<String> = ArrayList()
        for (listIndex in 0 until customProfileProperties.listOfStringValueLength()) {
            listBuffer.add(customProfileProperties.listOfStringValue(listIndex))
        }
        return listBuffer
    }

    /**
     * Only null is treated as absent here. Unlike the attribution token in the event encoder, an
     * empty string is written as a field.
     */
    private fun addOptionalString(eventTableBuilder: FlatBufferBuilder, value: String?): Int {
        return if (value != null) {
            eventTableBuilder.createString(value)
        } else {
            return Int.MIN_VALUE
        }
    }

    /**
     * Maps runtime types to type codes: String 0, Boolean 1, Int 2, a list of strings 3, and
     * everything else 4. A Long such as 5L is not an Int, so it becomes type 4, and decode puts a
     * null string under its key.
     */
    private fun addValue(value: Any, eventTableBuilder: FlatBufferBuilder, propertyKey: Int): Int {
        return when (value) {
            is String -> {
                addStringProperty(eventTableBuilder, value, propertyKey)
            }
            is Int -> {
                addIntProperty(eventTableBuilder, propertyKey, value)
            }
            is Boolean -> {
                addBooleanProperty(eventTableBuilder, propertyKey, value)
            }
            is List<*> -> {
                addListOrStringProperty(eventTableBuilder, propertyKey, value)
            }
            else -> {
                addEmptyProperty(eventTableBuilder, propertyKey)
            }
        }
    }

    /**
     * Counts the String elements. For ["a", "b"] the count is 2 of 2, so a type 3 record is
     * written. For ["a", 7], or a list holding null, only 1 of 2 match, so a type 4 record is
     * written. An empty list matches 0 of 0 and becomes an empty type 3 list.
     */
    private fun addListOrStringProperty(eventTableBuilder: FlatBufferBuilder, propertyKey: Int, value: List<*>): Int {
        val list = ArrayList<String>()
        for (obj in value) {
            if (obj is String) {
                list.add(obj)
            }
        }

        return if (list.size == value.size) {
            addStringListProperty(eventTableBuilder, propertyKey, value as List<String>)
        } else {
            addEmptyProperty(eventTableBuilder, propertyKey)
        }
    }

    /**
     * The value string is created before the record opens, since the record only stores its
     * offset.
     */
    private fun addStringProperty(
            eventTableBuilder: FlatBufferBuilder,
            value: String,
            propertyKey: Int
    ): Int {
        val currentPropertyOffset: Int = eventTableBuilder.createString(value)
        CustomProfileProperties.startCustomProfileProperties(eventTableBuilder)
        CustomProfileProperties.addKey(eventTableBuilder, propertyKey)
        CustomProfileProperties.addValueType(eventTableBuilder, 0)
        CustomProfileProperties.addStringValue(eventTableBuilder, currentPropertyOffset)
        return CustomProfileProperties.endCustomProfileProperties(eventTableBuilder)
    }

    /**
     * Scalars are written inline, so no object has to be created before the record opens.
     */
    private fun addIntProperty(
            eventTableBuilder: FlatBufferBuilder,
            propertyKey: Int,
            value: Int
    ): Int {
        CustomProfileProperties.startCustomProfileProperties(eventTableBuilder)
        CustomProfileProperties.addKey(eventTableBuilder, propertyKey)
        CustomProfileProperties.addValueType(eventTableBuilder, 2)
        CustomProfileProperties.addNumberValue(eventTableBuilder, value)
        return CustomProfileProperties.endCustomProfileProperties(eventTableBuilder)
    }

    private fun addBooleanProperty(
            eventTableBuilder: FlatBufferBuilder,
            propertyKey: Int,
            value: Boolean
    ): Int {
        CustomProfileProperties.startCustomProfileProperties(eventTableBuilder)
        CustomProfileProperties.addKey(eventTableBuilder, propertyKey)
        CustomProfileProperties.addValueType(eventTableBuilder, 1)
        CustomProfileProperties.addBooleanValue(eventTableBuilder, value)
        return CustomProfileProperties.endCustomProfileProperties(eventTableBuilder)
    }

    /**
     * The element strings and then the vector of their offsets must be finished before the record
     * is started, because the record refers to the vector by offset.
     */
    private fun addStringListProperty(
            eventTableBuilder: FlatBufferBuilder,
            propertyKey: Int,
            value: List<String>
    ): Int {
        val currentCustomPropertyArrOffsets: IntArray =
                addStringOffsets(eventTableBuilder, value)
        val currentCustomPropertyListVec: Int = CustomProfileProperties.createListOfStringValueVector(eventTableBuilder, currentCustomPropertyArrOffsets)
        CustomProfileProperties.startCustomProfileProperties(eventTableBuilder)
        CustomProfileProperties.addKey(eventTableBuilder, propertyKey)
        CustomProfileProperties.addValueType(eventTableBuilder, 3)
        if (currentCustomPropertyListVec != Int.MIN_VALUE) {
            CustomProfileProperties.addListOfStringValue(eventTableBuilder, currentCustomPropertyListVec)
        }
        return CustomProfileProperties.endCustomProfileProperties(eventTableBuilder)
    }

    /**
     * Writes only the key and type code 4; decode turns this into putString(key, null).
     */
    private fun addEmptyProperty(
            eventTableBuilder: FlatBufferBuilder,
            propertyKey: Int
    ): Int {
        CustomProfileProperties.startCustomProfileProperties(eventTableBuilder)
        CustomProfileProperties.addKey(eventTableBuilder, propertyKey)
        CustomProfileProperties.addValueType(eventTableBuilder, 4)
        return CustomProfileProperties.endCustomProfileProperties(eventTableBuilder)
    }

    /**
     * Each offset sits at its string's index, so the vector keeps the list's order.
     */
    private fun addStringOffsets(eventTableBuilder: FlatBufferBuilder, customPropertyList: List<String>): IntArray {
        val customPropertyArrOffsets = IntArray(customPropertyList.size)
        for (i in customPropertyList.indices) {
            customPropertyArrOffsets[i] = eventTableBuilder.createString(customPropertyList[i])
        }
        return customPropertyArrOffsets
    }
}
