/*
 * Returns the user id kept in preferences, and creates, stores and announces one on the first call
 * that finds none. A new id comes from the uuid provider, seeded with the device's android id. The
 * project code is emitted on the string subject only after the new id has been stored.
 */
package com.seldelix.interactor

import app.events.StringEventSubject
import gateway.ClockAndIdProvider
import gateway.PlatformInformationGateway
import gateway.PreferenceGateway

class UserIdInteractor(
    private val preferenceGateway: PreferenceGateway,
    private val randomUniqueIDGateway: ClockAndIdProvider,
    private val userIdCreationCommunicator: StringEventSubject,
    private val platformInformationGateway: PlatformInformationGateway
) {

    /**
     * Shadows the standard isBlank inside this class: only an empty string counts as blank, so an
     * id made of spaces is returned as it is stored.
     */
    private fun String.isBlank(): Boolean {
        return this.length == 0
    }

    private fun getStoredUserId(): String {
        return preferenceGateway.getUserId()
    }

    fun getUserId(projectCode: String): String {
        val userId = getStoredUserId()
        return if (userId.isBlank()) {
            createUserId(projectCode)
        } else {
            userId
        }
    }

    private fun createUserId(projectCode: String): String {
        val androidId = platformInformationGateway.userInfo.deviceDetail().androidId
        // A null android id is passed on as an empty string.
        val userID = randomUniqueIDGateway.createUuid(androidId ?: "")
        storeUserId(userID)
        // notify that a new user id was created for the project
        userIdCreationCommunicator.stringEvents.onNext(projectCode)
        return userID
    }

    private fun storeUserId(userID: String) {
        preferenceGateway.setUserId(userID)
    }


}
