/*
 * Encodes an event detail model into a FlatBuffers byte array. encode first creates every string
 * and the properties vector in one builder, then opens the table, adds the fields, sets the table
 * as root and copies out the bytes. The properties vector comes from addPropertyMap, which sends
 * each map value through addValue to one of the record writers. Ints and booleans are stored as
 * text, a list is stored only when all its elements are strings, and any other value gets a record
 * with no value.
 */
package codec

import android.text.TextUtils
import com.google.flatbuffers.FlatBufferBuilder
import gateway.EventDetailsCodec
import com.seldelix.entity.tracker.SeldeLixEventDetailModel as GrowthRxEventDetailModel
import table.EventDetailsRecord
import table.EventDetailsTable

/**
 * Builds one EventDetailsTable per call. All strings and vectors are created before
 * startEventDetailsTable, because the table stores only their offsets. Property type codes here
 * differ from SeldeLixUserProfileCodec's.
 */
class SeldeLixEventEncoder : EventDetailsCodec {

    /*
    Optional values are written only when present: an absent offset is held as
    [Int.MIN_VALUE] and its field is then not added to the table.
    */
    override fun encode(seldeLixEventDetailModel: GrowthRxEventDetailModel): ByteArray {
        // A starting capacity of 0 is allowed, because the builder grows its buffer as data is
        // written. A new builder on each call keeps encodes independent of each other.
        val eventTableBuilder = FlatBufferBuilder(0)

        val screenCodeOffset: Int = eventTableBuilder.createString(seldeLixEventDetailModel.screenCode)
        val eventNameOffset: Int = eventTableBuilder.createString(seldeLixEventDetailModel.eventName)
        val button1LabelOffset: Int =
                eventTableBuilder.createString(seldeLixEventDetailModel.button1Label)
        val button2LabelOffset: Int =
                eventTableBuilder.createString(seldeLixEventDetailModel.button2Label)
        val targetScreenOffset: Int =
                eventTableBuilder.createString(seldeLixEventDetailModel.targetScreen)
        val instanceIdOffset: Int =
                eventTableBuilder.createString(seldeLixEventDetailModel.instanceId)
        val screenNameOffset: Int =
                eventTableBuilder.createString(seldeLixEventDetailModel.screenName)
        val campaignMediumOffset: Int =
                eventTableBuilder.createString(seldeLixEventDetailModel.campaignMedium)

        // TextUtils.isEmpty is true for both null and an empty string, so in either case no token
        // string is created and the field is left out of the table. The strings created above are
        // written even when they are empty.
        val attributionTokenOffset: Int = if (!TextUtils.isEmpty(seldeLixEventDetailModel.attributionToken)) {
            eventTableBuilder.createString(seldeLixEventDetailModel.attributionToken)
        } else {
            Int.MIN_VALUE
        }

        // A null or empty map gives no vector and no properties field. Otherwise the map is copied
        // into a HashMap, its records are built first, and the vector of their offsets is created
        // afterwards, since a vector can only refer to objects that are already finished.
        val propertiesOffset: Int = if (seldeLixEventDetailModel.properties != null) {
            val propertiesMap = seldeLixEventDetailModel.properties
            if (propertiesMap.isNotEmpty()) {
                val propertiesForEncoding = if (seldeLixEventDetailModel.properties != null) {
                    HashMap(seldeLixEventDetailModel.properties)
                } else {
                    HashMap<String, Any>()
                }
                EventDetailsTable.createPropertiesVector(
                        eventTableBuilder,
                        addPropertyMap(eventTableBuilder, propertiesForEncoding)
                )
            } else {
                Int.MIN_VALUE
            }
        } else {
            Int.MIN_VALUE
        }

        EventDetailsTable.startEventDetailsTable(eventTableBuilder)
        EventDetailsTable.addScreenCode(eventTableBuilder, screenCodeOffset)
        EventDetailsTable.addCreatedAt(eventTableBuilder, seldeLixEventDetailModel.createdAt.toLong())
        EventDetailsTable.addEventName(eventTableBuilder, eventNameOffset)
        EventDetailsTable.addButton1Label(eventTableBuilder, button1LabelOffset)
        EventDetailsTable.addButton2Label(eventTableBuilder, button2LabelOffset)
        EventDetailsTable.addTargetScreen(eventTableBuilder, targetScreenOffset)
        EventDetailsTable.addSessionNumber(eventTableBuilder, seldeLixEventDetailModel.sessionNumber)
        // Only properties and attributionToken are conditional; every other field is added on each
        // call.
        if (propertiesOffset != Int.MIN_VALUE) {
            EventDetailsTable.addProperties(eventTableBuilder, propertiesOffset)
        }
        if (attributionTokenOffset != Int.MIN_VALUE) {
            EventDetailsTable.addAttributionToken(eventTableBuilder, attributionTokenOffset)
        }
        EventDetailsTable.addInstanceId(eventTableBuilder, instanceIdOffset)
        EventDetailsTable.addScreenName(eventTableBuilder, screenNameOffset)
        EventDetailsTable.addCampaignMedium(eventTableBuilder, campaignMediumOffset)
        EventDetailsTable.addEventType(eventTableBuilder, seldeLixEventDetailModel.eventType)

        val root: Int = EventDetailsTable.endEventDetailsTable(eventTableBuilder)
        // finish records the table as the root, and sizedByteArray then copies out only the
        // finished bytes rather than the whole backing buffer.
        eventTableBuilder.finish(root)

        return eventTableBuilder.sizedByteArray()
    }

    /**
     * Returns one record offset per map entry, in the HashMap's iteration order, which is not
     * insertion order. For each entry the key string is created first, because addValue opens a
     * record and no string may be created while a record is open.
     */
    private fun addPropertyMap(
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
     * Picks the record writer by runtime type. An Int such as 42 is stored as the string "42" and
     * true as "true", both with type code 0. A Long, a Double or any other type falls to the else
     * branch and gets a type 2 record with no value.
     */
    private fun addValue(value: Any, eventTableBuilder: FlatBufferBuilder, propertyKey: Int): Int {
        return when (value) {
            is String -> {
                addStringProperty(eventTableBuilder, value, propertyKey)
            }
            is List<*> -> {
                addListProperty(eventTableBuilder, propertyKey, value)
            }

            is Int -> {
                addStringProperty(eventTableBuilder, value.toString(), propertyKey)
            }

            is Boolean -> {
                addStringProperty(eventTableBuilder, value.toString(), propertyKey)
            }
            else -> {
                addEmptyProperty(eventTableBuilder, propertyKey)
            }
        }
    }

    /**
     * Keeps the list only when every element is a String. For ["a", "b"] the count is 2 of 2, so a
     * type 1 record is written. For ["a", 3], or a list holding null, only 1 of 2 match, so a type
     * 2 record is written. An empty list matches 0 of 0 and is written as an empty string list.
     */
    private fun addListProperty(eventTableBuilder: FlatBufferBuilder, propertyKey: Int, value: List<*>): Int {

        val list = ArrayList<String>()
        for (obj in value) {
            if (obj is String) {
                list.add(obj)
            }
        }

        return if (list.size == value.size) {
            // The cast holds because the count check showed that every element is a String.
            addStringListProperty(eventTableBuilder, propertyKey, value as List<String>)
        } else {
            addEmptyProperty(eventTableBuilder, propertyKey)
        }
    }

    /**
     * The value string is created before the record is started, since the record can only store
     * its offset.
     */
    private fun addStringProperty(
            eventTableBuilder: FlatBufferBuilder,
            value: String,
            propertyKey: Int
    ): Int {
        val currentPropertyValue: Int = eventTableBuilder.createString(value)
        EventDetailsRecord.startEventDetailsRecord(eventTableBuilder)
        EventDetailsRecord.addKey(eventTableBuilder, propertyKey)
        // value type 0: string
        EventDetailsRecord.addValueType(eventTableBuilder, 0)
        EventDetailsRecord.addStringValue(eventTableBuilder, currentPropertyValue)
        return EventDetailsRecord.endEventDetailsRecord(eventTableBuilder)
    }

    /**
     * Builds the element strings, then the vector of their offsets, and only then the record. Each
     * nested object must be finished before the table that refers to it is opened.
     */
    private fun addStringListProperty(
            eventTableBuilder: FlatBufferBuilder,
            propertyKey: Int,
            value: List<String>
    ): Int {
        val currentCustomPropertyArrOffsets: IntArray =
                addStringList(eventTableBuilder, value)
        val currentCustomPropertyListVec: Int = EventDetailsRecord.createListOfStringValueVector(
                eventTableBuilder,
                currentCustomPropertyArrOffsets
        )

        EventDetailsRecord.startEventDetailsRecord(eventTableBuilder)
        EventDetailsRecord.addKey(eventTableBuilder, propertyKey)
        // value type 1: string list
        EventDetailsRecord.addValueType(eventTableBuilder, 1)
        if (currentCustomPropertyListVec != Int.MIN_VALUE) {
            EventDetailsRecord.addListOfStringValue(eventTableBuilder, currentCustomPropertyListVec)
        }

        return EventDetailsRecord.endEventDetailsRecord(eventTableBuilder)
    }

    /**
     * Writes a record with only the key and type code 2; no value field is set.
     */
    private fun addEmptyProperty(
            eventTableBuilder: FlatBufferBuilder,
            propertyKey: Int
    ): Int {
        EventDetailsRecord.startEventDetailsRecord(eventTableBuilder)
        EventDetailsRecord.addKey(eventTableBuilder, propertyKey)
        // value type 2: empty
        EventDetailsRecord.addValueType(eventTableBuilder, 2)

        return EventDetailsRecord.endEventDetailsRecord(eventTableBuilder)
    }

    /**
     * Each offset is stored at the same index as its string, so the vector keeps the list's order.
     */
    private fun addStringList(eventTableBuilder: FlatBufferBuilder, customPropertyList: List<String>): IntArray {
        val customPropertyArrOffsets = IntArray(customPropertyList.size)

        for (i in customPropertyList.indices) {
            customPropertyArrOffsets[i] = eventTableBuilder.createString(customPropertyList[i])
        }

        return customPropertyArrOffsets
    }
}
