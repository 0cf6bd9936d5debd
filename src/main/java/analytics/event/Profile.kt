/*
 * Builds a Gson-serializable profile record from a tracker user profile and a project code, with
 * JSON keys set by the SerializedName annotations (projectId is written as "projectCode"). The
 * only conversion is the custom properties map, which is turned into a JSON string.
 */
package analytics.event

import com.google.gson.annotations.SerializedName
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile
import com.google.gson.Gson

data class Profile(
    @SerializedName("projectCode") val projectId: String
) {

    @SerializedName("userId")
    var userId: String? = null

    /**
     * Holds JSON text produced by Gson, not a map, and stays null when the source has no map or
     * serialization fails.
     */
    @SerializedName("customPropertiesMap")
    var customPropertiesMap: String? = null

    @SerializedName("isBackGroundEvent")
    var isBackGroundEvent: Boolean = false

    @SerializedName("isAutoCollected")
    var isAutoCollected: Boolean = false

    companion object {

        fun createFrom(
            seldeLixUserProfile: GrowthRxUserProfile,
            projectCode: String
        ): Profile {
            return Profile(
                projectId = projectCode
            ).apply {
                isAutoCollected = seldeLixUserProfile.isAutoCollected
                isBackGroundEvent = seldeLixUserProfile.isBackgroundEvent
                userId = seldeLixUserProfile.userId
                // A serialization failure is printed and leaves the field null, so the profile is
                // still returned with its other fields set.
                try {
                    if (seldeLixUserProfile.customPropertiesMap != null) {
                        customPropertiesMap = Gson()
                            .toJson(seldeLixUserProfile.customPropertiesMap)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    customPropertiesMap = null
                }
            }
        }
    }

}
