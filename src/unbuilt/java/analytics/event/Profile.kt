package analytics.event

import serialization.JsonField
import model.GrowthRxUserProfile
import com.google.gson.Gson

data class Profile(
    @JsonField("projectCode") val projectId: String
) {

    @JsonField("userId")
    var userId: String? = null

    @JsonField("customPropertiesMap")
    var customPropertiesMap: String? = null

    @JsonField("isBackGroundEvent")
    var isBackGroundEvent: Boolean = false

    @JsonField("isAutoCollected")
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
                isBackGroundEvent = seldeLixUserProfile.backgroundEvent
                userId = seldeLixUserProfile.userId
                try {
                    // When customProperties is null, customPropertiesMap stays null; otherwise it
                    // holds the properties serialized as a JSON string.
                    if (seldeLixUserProfile.customProperties != null) {
                        customPropertiesMap = Gson()
                            .toJson(seldeLixUserProfile.customProperties)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A serialization failure drops only the custom properties; the fields set
                    // above are kept.
                    customPropertiesMap = null
                }
            }
        }
    }

}
