/*
 * Merges stored profile events into one profile event per project. The serialized events are first
 * grouped by the serializer gateway. Each non-empty group is then folded into a single property
 * map, newest entry first. For every property, the value from the last event in the group that
 * actually has one is kept, and earlier events only fill the gaps. The resulting map is turned
 * into a PROFILE event through the profile-from-map gateway. Output events come out in the same
 * order as the groups, and empty groups produce nothing.
 */
package app.factory2

import gateway.CreateProfileFromMapGateway
import gateway.PreferenceGateway
import gateway.ProfileEventSerializer
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.ProfileProperties
import util.logging.Logger

/*
This class combines multiple profile objects into a unified structure.
*/
class ProfileMerger constructor(private val profileToByteArrayGateway: ProfileEventSerializer,
                                private val createProfileFromMapGateway: CreateProfileFromMapGateway,
                                private val preferenceGateway: PreferenceGateway) {


    /**
     * Entry point. The raw saved events are split into per-project lists by the gateway before
     * merging, so the returned list has at most one merged event per non-empty group.
     */
    fun mergeSavedProfiles(savedEvents: ArrayList<ByteArray>): List<SeldeLixProjectEvent> {
        val listOfProfileList = profileToByteArrayGateway.groupEventsByProject(savedEvents)
        Logger.debug("Profile", "merge")
        return mergeProfileGroups(listOfProfileList)
    }

    private fun mergeProfileGroups(savedList: List<List<SeldeLixProjectEvent>>):
            List<SeldeLixProjectEvent> {
        // Accumulator shared with mergeProfileList, which appends to it directly instead of
        // returning a value, so the output order follows the group order.
        val finalList: ArrayList<SeldeLixProjectEvent> = ArrayList()
        Logger.debug("Profile", "modifyMergedList")
        for (list in savedList) {
            mergeProfileList(list, finalList)
        }
        return finalList
    }

    /**
     * Collapses one group into a single event appended to finalList. A group with no events is
     * skipped entirely and adds nothing to the output.
     */
    private fun mergeProfileList(profileList: List<SeldeLixProjectEvent>, finalList: ArrayList<SeldeLixProjectEvent>) {
        Logger.debug("Profile", "mergeMultipleProfileForSingleProject")
        if (profileList.isNotEmpty()) {
            var savedProfileProperties: HashMap<String, Any?> = HashMap()
            // The merged event carries the project ID of the first event in the group; the IDs of
            // the other events are not checked.
            val projectCode = profileList[0].projectID
            // The group is walked from its last element to its first, and mergeProfileProperties
            // never overwrites a key. Together these make later entries win. Example: with
            // [A(firstName="Ann"), B(lastName="Lee"), C(firstName="Bo")], the loop sees C, then B,
            // then A, giving firstName "Bo" from C and lastName "Lee" from B; A's "Ann" is
            // discarded.
            for (seldeLixEvent in profileList.reversed()) {
                // The cast throws ClassCastException if any event in the group is not a
                // SeldeLixUserProfile.
                savedProfileProperties = mergeProfileProperties(seldeLixEvent.event as SeldeLixUserProfile,
                        savedProfileProperties)
            }
            finalList.add(buildProfileEvent(projectCode, savedProfileProperties))
        }
    }

    /**
     * Fills savedProfile in place and returns that same map. A key is written only if it is still
     * absent, so the first profile seen supplies each value. String fields are skipped when null
     * or empty, age and pinCode are skipped when null or -1, and the three disable flags only need
     * to be non-null, so a false flag is kept. Properties that fall into the else branch are never
     * copied into the map.
     */
    private fun mergeProfileProperties(oldProfile: SeldeLixUserProfile, savedProfile: HashMap<String, Any?>):
            HashMap<String, Any?> {
        for (property in ProfileProperties.values()) {
            when (property) {
                ProfileProperties.FIRST_NAME -> {
                    if (!savedProfile.containsKey(ProfileProperties.FIRST_NAME.key) &&
                            !oldProfile.firstName.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.FIRST_NAME.key] = oldProfile.firstName!!
                    }

                }

                ProfileProperties.LAST_NAME -> {
                    if (!savedProfile.containsKey(ProfileProperties.LAST_NAME.key) &&
                            !oldProfile.lastName.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.LAST_NAME.key] = oldProfile.lastName!!
                    }

                }
                ProfileProperties.GENDER -> {
                    if (!savedProfile.containsKey(ProfileProperties.GENDER.key) &&
                            !oldProfile.gender.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.GENDER.key] = oldProfile.gender!!
                    }
                }

                ProfileProperties.DATE_OF_BIRTH -> {
                    if (!savedProfile.containsKey(ProfileProperties.DATE_OF_BIRTH.key) &&
                            !oldProfile.dateOfBirth.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.DATE_OF_BIRTH.key] = oldProfile.dateOfBirth!!
                    }
                }

                // -1 is treated like a missing age, so a later profile with age -1 does not block
                // an earlier profile's real age.
                ProfileProperties.AGE -> {
                    if (!savedProfile.containsKey(ProfileProperties.AGE.key) &&
                            oldProfile.age != null && oldProfile.age != -1) {
                        savedProfile[ProfileProperties.AGE.key] = oldProfile.age!!
                    }

                }

                ProfileProperties.ADDRESS -> {
                    if (!savedProfile.containsKey(ProfileProperties.ADDRESS.key) &&
                            !oldProfile.address.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.ADDRESS.key] = oldProfile.address!!
                    }
                }

                // Same rule as age: a pin code of -1 counts as unset and lets an older profile's
                // value through.
                ProfileProperties.PIN_CODE -> {
                    if (!savedProfile.containsKey(ProfileProperties.PIN_CODE.key) &&
                            oldProfile.pinCode != null && oldProfile.pinCode != -1) {
                        savedProfile[ProfileProperties.PIN_CODE.key] = oldProfile.pinCode!!
                    }
                }

                ProfileProperties.UA_CHANNEL_ID -> {
                    if (!savedProfile.containsKey(ProfileProperties.UA_CHANNEL_ID.key) &&
                            !oldProfile.uaChannelId.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.UA_CHANNEL_ID.key] = oldProfile.uaChannelId!!
                    }
                }

                // Only null is skipped here; false is a real value that wins over an older true.
                ProfileProperties.DISABLE_PUSH -> {
                    if (!savedProfile.containsKey(ProfileProperties.DISABLE_PUSH.key) &&
                            oldProfile.disablePush != null) {
                        savedProfile[ProfileProperties.DISABLE_PUSH.key] = oldProfile.disablePush!!
                    }
                }

                ProfileProperties.DISABLE_EMAIL -> {
                    if (!savedProfile.containsKey(ProfileProperties.DISABLE_EMAIL.key) &&
                            oldProfile.disableEmail != null) {
                        savedProfile[ProfileProperties.DISABLE_EMAIL.key] = oldProfile.disableEmail!!
                    }
                }

                ProfileProperties.DISABLE_SMS -> {
                    if (!savedProfile.containsKey(ProfileProperties.DISABLE_SMS.key) &&
                            oldProfile.disableSms != null) {
                        savedProfile[ProfileProperties.DISABLE_SMS.key] = oldProfile.disableSms!!
                    }
                }

                ProfileProperties.EMAIL_ID -> {
                    if (!savedProfile.containsKey(ProfileProperties.EMAIL_ID.key) &&
                            !oldProfile.emailId.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.EMAIL_ID.key] = oldProfile.emailId!!
                    }
                }

                ProfileProperties.MOBILE_NUMBER -> {
                    if (!savedProfile.containsKey(ProfileProperties.MOBILE_NUMBER.key) &&
                            !oldProfile.mobileNumber.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.MOBILE_NUMBER.key] = oldProfile.mobileNumber!!
                    }
                }

                ProfileProperties.ACQUISITION_SOURCE -> {
                    if (!savedProfile.containsKey(ProfileProperties.ACQUISITION_SOURCE.key) &&
                            !oldProfile.acquisitionSource.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.ACQUISITION_SOURCE.key] = oldProfile.acquisitionSource!!
                    }
                }

                ProfileProperties.APP_STORE -> {
                    if (!savedProfile.containsKey(ProfileProperties.APP_STORE.key) &&
                            !oldProfile.appStore.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.APP_STORE.key] = oldProfile.appStore!!
                    }
                }

                ProfileProperties.CARRIER -> {
                    if (!savedProfile.containsKey(ProfileProperties.CARRIER.key) &&
                            !oldProfile.carrier.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.CARRIER.key] = oldProfile.carrier!!
                    }
                }

                ProfileProperties.UTM_SOURCE -> {
                    if (!savedProfile.containsKey(ProfileProperties.UTM_SOURCE.key) &&
                            !oldProfile.utmSource.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.UTM_SOURCE.key] = oldProfile.utmSource!!
                    }
                }

                ProfileProperties.UTM_MEDIUM -> {
                    if (!savedProfile.containsKey(ProfileProperties.UTM_MEDIUM.key) &&
                            !oldProfile.utmMedium.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.UTM_MEDIUM.key] = oldProfile.utmMedium!!
                    }
                }

                ProfileProperties.UTM_CAMPAIGN -> {
                    if (!savedProfile.containsKey(ProfileProperties.UTM_CAMPAIGN.key) &&
                            !oldProfile.utmCampaign.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.UTM_CAMPAIGN.key] = oldProfile.utmCampaign!!
                    }
                }

                ProfileProperties.UTM_CONTENT -> {
                    if (!savedProfile.containsKey(ProfileProperties.UTM_CONTENT.key) &&
                            !oldProfile.utmContent.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.UTM_CONTENT.key] = oldProfile.utmContent!!
                    }
                }

                ProfileProperties.USER_ID -> {
                    if (!savedProfile.containsKey(ProfileProperties.USER_ID.key) &&
                            !oldProfile.userId.isNullOrEmpty()) {
                        savedProfile[ProfileProperties.USER_ID.key] = oldProfile.userId!!
                    }
                }

                else -> {
                    // ignore
                }
            }
        }

        // Custom properties follow the same first-seen rule as the standard fields. They run after
        // the standard fields of the same profile, so a custom key that equals a standard key
        // cannot replace a value this profile or a later one already set. Custom values are copied
        // even when null.
        if (oldProfile.customPropertiesMap.isNotEmpty()) {
            val customProperties = oldProfile.customPropertiesMap
            for ((key, value) in customProperties) {
                if (!savedProfile.containsKey(key)) {
                    savedProfile[key] = value
                }
            }
        }

        return savedProfile

    }

    /*
    This function creates a profile event model with given properties
     */
    private fun buildProfileEvent(projectId: String, seldeLixProjectLatestMap: HashMap<String, Any?>): SeldeLixProjectEvent {
        // A fresh builder is used, so the merged event holds only what is in the map, with nothing
        // carried over from any single stored profile.
        val userProfileBuilder = SeldeLixUserProfile.builder()
        return SeldeLixProjectEvent.createResponse(projectId, createProfileFromMapGateway.buildUserProfile(userProfileBuilder,
                seldeLixProjectLatestMap),
                SeldeLixEventTypes.PROFILE)
    }


}
