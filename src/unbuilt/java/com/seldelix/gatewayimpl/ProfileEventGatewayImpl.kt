package com.seldelix.gatewayimpl

import com.google.gson.Gson
import com.seldelix.entity.keys.SeldeLixEventTypes
import gateway.CreateProfileFromMapGateway
import gateway.ProfileEventSerializer
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile
import analytics.event.Profile as UserProfile
import java.lang.reflect.Type

/**
 * Turns profiles into UTF-8 JSON bytes and back, grouping decoded profiles by project id.
 */
class ProfileEventGatewayImpl(private val createProfileFromMapGateway: CreateProfileFromMapGateway) :
    ProfileEventSerializer {


    /**
     * Appends to the list for the profile's project id, creating that list on first use. A null
     * project id forms its own group.
     */
    private fun addToProjectEvents(
        eventsByProjectID: HashMap<String?, ArrayList<SeldeLixProjectEvent>>,
        userProfile: UserProfile,
        seldeLixProjectEvent: SeldeLixProjectEvent
    ) {
        var seldeLixProjectEvents: ArrayList<SeldeLixProjectEvent>? =
            eventsByProjectID[userProfile.projectId]
        if (seldeLixProjectEvents == null) {
            seldeLixProjectEvents = ArrayList<SeldeLixProjectEvent>()
            eventsByProjectID[userProfile.projectId] = seldeLixProjectEvents
        }
        seldeLixProjectEvents.add(seldeLixProjectEvent)
    }

    private fun createProjectEvent(userProfile: UserProfile): SeldeLixProjectEvent {
        val builder = SeldeLixUserProfile.builder()
        builder.setAutoCollected(userProfile.isAutoCollected)
        builder.setBackgroundEvent(userProfile.isBackGroundEvent)
        builder.setUserId(userProfile.userId)
        // The TypeToken subclass keeps the generic map type, which a plain class literal would
        // lose at runtime.
        val type: Type = CustomPropertiesTypeToken().type
        val customPropertiesMap: HashMap<String, Any?> =
            Gson().fromJson(userProfile.customPropertiesMap, type)
        val seldeLixUserProfile = createProfileFromMapGateway.buildUserProfile(
            builder,
            customPropertiesMap
        )
        return SeldeLixProjectEvent.createResponse(
            userProfile.projectId,
            seldeLixUserProfile,
            SeldeLixEventTypes.PROFILE
        )
    }

    /**
     * Produces the bytes that groupEventsByProject later decodes.
     */
    override fun serializeProfile(seldeLixUserProfile: SeldeLixUserProfile, projectID: String): ByteArray {
        return Gson().toJson(UserProfile.createFrom(seldeLixUserProfile, projectID)).toByteArray(Charsets.UTF_8)
    }

    /**
     * Returns one inner list per project id, ordered by HashMap iteration rather than input order.
     * Bytes that decode to null are skipped.
     */
    override fun groupEventsByProject(list: ArrayList<ByteArray>): List<List<SeldeLixProjectEvent>> {
        val eventsByProjectID: HashMap<String?, ArrayList<SeldeLixProjectEvent>> = HashMap<String?, ArrayList<SeldeLixProjectEvent>>()
        val gson = Gson()
        for (bArr in list) {
            val userProfile: UserProfile? = gson.fromJson(String(bArr, Charsets.UTF_8), UserProfile::class.java)
            if (userProfile != null) {
                addToProjectEvents(eventsByProjectID, userProfile, createProjectEvent(userProfile))
            }
        }
        return eventsByProjectID.values.toList()
    }
}
