/*
 * Encodes a user profile tagged with a project id into bytes, and turns a list of encoded entries
 * into project events grouped in lists.
 */
package gateway

import com.seldelix.entity.tracker.SeldeLixProjectEvent as GrowthRxProjectEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile

interface ProfileEventSerializer {
    fun serializeProfile(seldeLixUserProfile: GrowthRxUserProfile, projectID: String): ByteArray
    fun groupEventsByProject(list: ArrayList<ByteArray>): List<List<GrowthRxProjectEvent>>
}
