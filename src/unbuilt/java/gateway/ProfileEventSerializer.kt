package gateway

import model.GrowthRxProjectEvent
import model.GrowthRxUserProfile

interface ProfileEventSerializer {
    fun serializeProfile(seldeLixUserProfile: GrowthRxUserProfile, projectID: String): ByteArray
    fun groupEventsByProject(list: ArrayList<ByteArray>): List<List<GrowthRxProjectEvent>>
}
