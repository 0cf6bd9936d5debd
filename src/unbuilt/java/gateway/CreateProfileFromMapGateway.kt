package gateway

import model.GrowthRxUserProfile

interface CreateProfileFromMapGateway {
    fun buildUserProfile(
        seldeLixUserProfileBuilder: GrowthRxUserProfile.Builder,
        properties: HashMap<String, Any?>,
    ): GrowthRxUserProfile
}
