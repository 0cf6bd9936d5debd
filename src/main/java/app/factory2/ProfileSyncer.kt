/*
 * Applies an incoming profile event to the profile stored for its project. The stored builder is
 * loaded first, or an empty profile is used when none exists. The changed properties are then
 * computed against it, written onto that builder and saved. Finally a response is built from the
 * same change map. The difference is taken before saving, so it always reflects the state prior to
 * this request. The two public methods follow the same steps and differ only in which
 * response-factory method builds their result.
 */
package app.factory2

import gateway.CreateProfileFromMapGateway
import gateway.UserProfileFileGateway
import app.info.Response2
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile
import com.google.gson.Gson
import util.logging.Logger

/*
Applies a profile change request to the saved profile of its project
 */
class ProfileSyncer internal constructor(private val trackerProfileStorageGateway: UserProfileFileGateway,
                    private val profileDifferenceInteractor: ProfileChangeDetector,
                    private val createProfileFromMapGateway: CreateProfileFromMapGateway,
                    private val profileEventCreationInteractor: ProfileEventFactory) {


    /**
     * Returns a profile response built from only the properties that differ from the stored
     * profile.
     */
    fun applyProfileChange(seldeLixProjectEvent: SeldeLixProjectEvent): Response2<SeldeLixProjectEvent> {
        val projectCode = seldeLixProjectEvent.projectID
        // Throws ClassCastException if the event's payload is not a SeldeLixUserProfile.
        val seldeLixUserProfile = seldeLixProjectEvent.event as SeldeLixUserProfile
        // A null result means no profile is stored for this project yet. That case is handled
        // downstream as an empty profile rather than as an error.
        val seldeLixUserProfileBuilder: SeldeLixUserProfile.Builder? =
                trackerProfileStorageGateway.loadUserProfile(projectCode).data as SeldeLixUserProfile.Builder?
        Logger.debug("Profile", "seldeLixUserProfile<><> ${Gson().toJson(seldeLixUserProfile)}")
        val properties = computePropertyDifference(seldeLixUserProfile, seldeLixUserProfileBuilder)
        Logger.debug("Profile", "UpdatedPropertiesMap $properties")

        // When nothing was stored, an empty builder is used, so the first saved profile for a
        // project holds only the changed properties.
        saveProfile(projectCode, seldeLixUserProfileBuilder ?: SeldeLixUserProfile.builder(), properties)
        return profileEventCreationInteractor.createProfileResponse(seldeLixProjectEvent, properties)
    }

    /**
     * Same load, diff and save sequence as applyProfileChange, but the result comes from
     * createPushRefreshResponse.
     */
    fun applyProfileUpsert(seldeLixProjectEvent: SeldeLixProjectEvent): Response2<SeldeLixProjectEvent> {
        val projectCode = seldeLixProjectEvent.projectID
        val seldeLixUserProfile = seldeLixProjectEvent.event as SeldeLixUserProfile
        var seldeLixUserProfileBuilder: SeldeLixUserProfile.Builder? =
                trackerProfileStorageGateway.loadUserProfile(projectCode).data as SeldeLixUserProfile.Builder?
        Logger.debug("Profile", "seldeLixUserProfile<><> ${Gson().toJson(seldeLixUserProfile)}")
        val properties = computePropertyDifference(seldeLixUserProfile, seldeLixUserProfileBuilder)
        Logger.debug("Profile", "UpdatedPropertiesMap $properties")


        // Mirrors the elvis fallback in applyProfileChange: with no stored profile, the changes
        // are saved onto a new empty builder.
        if (seldeLixUserProfileBuilder == null) {
            seldeLixUserProfileBuilder = SeldeLixUserProfile.builder()
        }
        saveProfile(projectCode, seldeLixUserProfileBuilder, properties)
        return profileEventCreationInteractor.createPushRefreshResponse(seldeLixProjectEvent, properties)
    }

    private fun computePropertyDifference(seldeLixUserProfile: SeldeLixUserProfile, seldeLixUserProfileBuilder: SeldeLixUserProfile.Builder?): HashMap<String, Any?> {
        // With no stored builder, the incoming profile is compared against a default empty
        // profile, so every property the detector treats as set counts as changed.
        val oldSeldeLixUserProfile = seldeLixUserProfileBuilder?.build() ?: SeldeLixUserProfile.builder().build()
        return profileDifferenceInteractor.getModifiedProperties(seldeLixUserProfile, oldSeldeLixUserProfile)
    }

    private fun saveProfile(projectCode: String, seldeLixUserProfileBuilder: SeldeLixUserProfile.Builder, propertiesMap: HashMap<String, Any?>) {
        // The change map is applied onto the loaded builder, so stored values that did not change
        // are carried into the saved profile.
        val growthUserProfile = createProfileFromMapGateway.buildUserProfile(seldeLixUserProfileBuilder, propertiesMap)
        trackerProfileStorageGateway.saveUserProfile(projectCode, growthUserProfile)
    }
}
