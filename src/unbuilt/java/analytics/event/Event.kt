/*
 * Converts one event table, read from a byte buffer, into a Gson-serializable Event. Its JSON keys
 * come from SerializedName, for example eventName as "name", deviceUUID as "gid" and
 * isBackgroundEvent as "nonInteraction". createFrom copies the scalar fields first, then the user
 * id, then the properties. addPropertiesToEvent rebuilds the properties as a JsonObject, choosing
 * the value shape from each record's type code.
 */
package analytics.event

import com.google.gson.annotations.SerializedName
import table.EventDetailsRecord
import table.EventDetailsTable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class Event(
    @SerializedName("projectCode") val projectId: String
) {

    @SerializedName("name")
    var eventName: String? = null

    @SerializedName("gid")
    var deviceUUID: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("sdkVersion")
    var sdkVersion: String? = null

    @SerializedName("sdkBuild")
    var sdkBuild: Int? = null

    @SerializedName("createdAt")
    var createdAt: Long? = null

    @SerializedName("insertId")
    var insertId: String? = null

    @SerializedName("type")
    var eventType: String? = null

    /**
     * Filled from the table's isNonInteraction flag.
     */
    @SerializedName("nonInteraction")
    var isBackgroundEvent: Boolean? = null

    @SerializedName("sessionId")
    var sessionId: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("properties")
    var properties: JsonObject? = null

    companion object {

        fun createFrom(flatBufferEvent: EventDetailsTable): Event {
            val event = Event(
                flatBufferEvent.projectCode()
            ).apply {
                eventName = flatBufferEvent.eventName()
                deviceUUID = flatBufferEvent.deviceUuid()
                platform = flatBufferEvent.platform()
                sdkVersion = flatBufferEvent.sdkVersion()
                sdkBuild = flatBufferEvent.sdkBuild()
                createdAt = flatBufferEvent.createdAt()
                insertId = flatBufferEvent.insertId()
                eventType = flatBufferEvent.eventType()
                isBackgroundEvent = flatBufferEvent.isNonInteraction()
                sessionId = flatBufferEvent.sessionId()
            }
            // The user id is assigned only when the table has one, so it stays null otherwise.
            if (flatBufferEvent.userId() != null) {
                event.apply {
                    userId = flatBufferEvent.userId()
                }
            }
            addPropertiesToEvent(
                flatBufferEvent,
                event
            )
            return event
        }

        private fun addPropertiesToEvent(
            flatBufferEvent: EventDetailsTable,
            event: Event
        ) {
            // Properties always start as a fresh empty object, so an event with zero records
            // serializes "properties" as an empty object rather than omitting it.
            event.apply {
                properties = JsonObject()
            }
            // Records are applied in index order, and a repeated key replaces the earlier value in
            // the JsonObject. A type code other than 0, 1 or 2 adds nothing.
            for (i in 0 until flatBufferEvent.propertiesLength()) {
                val property = flatBufferEvent.propertyAt(i)
                // Property type: 0 = single value, 1 = list of strings, 2 = null
                when (property.type()) {
                    0 -> {
                        event.properties?.addProperty(property.key(), property.value())
                    }
                    1 -> {
                        // For a list record with values "a" and "b", this adds the key mapped to
                        // the array ["a","b"].
                        event.properties?.add(
                            property.key(),
                            getJsonArray(getStringList(property))
                        )
                    }
                    2 -> {
                        event.properties?.addProperty(property.key(), "null")
                    }
                }
            }
        }

        private fun getStringList(property: EventDetailsRecord): List<String> {
            val properties: ArrayList<String> = ArrayList()
            // Reads exactly valuesLength strings in index order, so a record with three values
            // yields a three-element list.
            for (i in 0 until property.valuesLength()) {
                properties.add(property.listOfStringValue(i))
            }
            return properties
        }

        /**
         * Copies the strings into a JsonArray while keeping their order.
         */
        private fun getJsonArray(properties: List<String>): JsonArray {
            val jsonArray = JsonArray()
            properties.forEach {
                jsonArray.add(it)
            }
            return jsonArray
        }

    }

}
