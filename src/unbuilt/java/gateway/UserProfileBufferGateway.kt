package gateway

import model.GrowthRxUserProfile

interface UserProfileBufferGateway {
    fun encode(seldeLixUserProfile: GrowthRxUserProfile): ByteArray
    fun decode(byteArray: ByteArray): GrowthRxUserProfile.Builder
}
