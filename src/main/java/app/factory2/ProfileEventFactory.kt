/*
 * Turns a map of changed profile properties into a tracked event wrapped in a Response2.
 * createProfileResponse and createPushRefreshResponse differ only in the event name, "Profile" or
 * "push_refresh". Both copy anonymity, session id and user id from the incoming project event, add
 * each property by its runtime type, and wrap the built event as a successful PROFILE response for
 * the same project. When there are no properties and the event is not anonymous, both return a
 * failed Response2 carrying a "No change in profile" exception.
 */
package app.factory2

import com.seldelix.entity.keys.SeldeLixEventTypes
import app.info.Response2
import util.logging.Logger
import com.seldelix.entity.tracker.SeldeLixEvent as GrowthRxEvent
import com.seldelix.entity.tracker.SeldeLixEvent.Builder as EventBuilder
import com.seldelix.entity.tracker.SeldeLixProjectEvent as GrowthRxProjectEvent
import java.util.HashMap

internal class ProfileEventFactory {

    private fun createSuccessResponse(
        seldeLixProjectEvent: GrowthRxProjectEvent,
        seldeLixEvent: GrowthRxEvent
    ): Response2<GrowthRxProjectEvent> {
        return Response2.create(
            true,
            GrowthRxProjectEvent.createResponse(
                seldeLixProjectEvent.projectID,
                seldeLixEvent,
                SeldeLixEventTypes.PROFILE
            ),
            null
        )
    }

    private fun createProfileEventBuilder(seldeLixProjectEvent: GrowthRxProjectEvent): EventBuilder {
        return GrowthRxEvent.builder()
            .setEventName("Profile")
            .setAnonymous(seldeLixProjectEvent.event.isAnonymous)
            .setSessionId(seldeLixProjectEvent.event.sessionId)
            .setUserId(seldeLixProjectEvent.event.userId)
    }
    private fun createPushRefreshEventBuilder(seldeLixProjectEvent: GrowthRxProjectEvent): EventBuilder {
        return GrowthRxEvent.builder()
            .setEventName("push_refresh")
            .setAnonymous(seldeLixProjectEvent.event.isAnonymous)
            .setSessionId(seldeLixProjectEvent.event.sessionId)
            .setUserId(seldeLixProjectEvent.event.userId)
    }

    /**
     * Keeps the list only if every element is a String. Any other element, null included, makes
     * the count fall short, and the key is then written as a null string instead. Example: ["a",
     * 1] yields one string for two elements, so the result is putString(key, null). An empty list
     * is passed on as an empty string list.
     */
    private fun addStringListProperty(key: String, seldeLixEventBuilder: EventBuilder, data: List<*>) {
        var properties: ArrayList<String>? = ArrayList<String>()
        for (element in data) {
            if (element is String) {
                properties?.add(element)
            }
        }
        if (properties?.size != data.size) properties = null
        properties?.let {
            seldeLixEventBuilder.putStringList(key, it)
        } ?: seldeLixEventBuilder.putString(key, null)
    }

    private fun addAllProperties(
        seldeLixEventBuilder: EventBuilder,
        properties: MutableMap<String, Any?>
    ) {
        // Only Boolean, Int, String and List values keep their data. A null, which the change
        // detector uses for a cleared property, and any other type, such as Long, are written as a
        // null string.
        properties.forEach { (key, value) ->
            when (value) {
                is Boolean -> {
                    seldeLixEventBuilder.putBoolean(key, value)
                }
                is Int -> {
                    seldeLixEventBuilder.putInt(key, value)
                }
                is String -> {
                    seldeLixEventBuilder.putString(key, value)
                }
                is List<*> -> {
                    addStringListProperty(key, seldeLixEventBuilder, value)
                }
                else -> {
                    seldeLixEventBuilder.putString(key, null)
                }
            }
        }
    }

    fun createProfileResponse(
        seldeLixProjectEvent: GrowthRxProjectEvent,
        properties: HashMap<String, Any?>
    ): Response2<GrowthRxProjectEvent> {
        // An anonymous event yields a success response even when the properties map is empty.
        return if (properties.size > 0 || seldeLixProjectEvent.event.isAnonymous) {
            Logger.debug("Profile", "Create Response check check")
            val eventBuilder = createProfileEventBuilder(seldeLixProjectEvent)
            addAllProperties(eventBuilder, properties)
            createSuccessResponse(seldeLixProjectEvent, eventBuilder.build())
        } else {
            Logger.debug("Profile", "Create Response false")
            Response2.create(false, null, Exception("No change in profile"))
        }
    }
    fun createPushRefreshResponse(
        seldeLixProjectEvent: GrowthRxProjectEvent,
        properties: HashMap<String, Any?>
    ): Response2<GrowthRxProjectEvent> {
        return if (properties.size > 0 || seldeLixProjectEvent.event.isAnonymous) {
            Logger.debug("Profile", "Create Response check check")
            val eventBuilder = createPushRefreshEventBuilder(seldeLixProjectEvent)
            addAllProperties(eventBuilder, properties)
            createSuccessResponse(seldeLixProjectEvent, eventBuilder.build())
        } else {
            Logger.debug("Profile", "Create Response false")
            Response2.create(false, null, Exception("No change in profile"))
        }
    }
}
