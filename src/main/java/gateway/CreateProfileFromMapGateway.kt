/*
 * Builds a user profile by applying a map of property values, which may be null, to a given
 * builder.
 */
package gateway

import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile

interface CreateProfileFromMapGateway {
    fun buildUserProfile(
        seldeLixUserProfileBuilder: GrowthRxUserProfile.Builder,
        properties: HashMap<String, Any?>,
    ): GrowthRxUserProfile
}
