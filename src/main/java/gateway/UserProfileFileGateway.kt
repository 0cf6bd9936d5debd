/*
 * Saves a user profile under a project code, reporting success as a Boolean, and loads it back as
 * a builder wrapped in Response2.
 */
package gateway

import app.info.Response2
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile

interface UserProfileFileGateway {
    fun saveUserProfile(projectCode: String, userProfile: GrowthRxUserProfile): Boolean
    fun loadUserProfile(projectCode: String): Response2<GrowthRxUserProfile.Builder>
}
