/*
 * Converts a user profile to bytes and back; decoding yields a builder, not a finished profile.
 */
package gateway

import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile

interface UserProfileBufferGateway {
    fun encode(seldeLixUserProfile: GrowthRxUserProfile): ByteArray
    fun decode(byteArray: ByteArray): GrowthRxUserProfile.Builder
}
