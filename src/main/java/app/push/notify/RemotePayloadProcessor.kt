/*
 * Wraps a RemoteMessageParser for the two payload formats and sends the device's FCM token to
 * trackers as a user profile.
 */
package app.push.notify

import app.factory.SeldeLixTracker
import app.seldelix.messaging.RemoteMessageParser
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import parsing.ParseResult
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile

class RemotePayloadProcessor(
    private val payloadParser: RemoteMessageParser,
) {

    /**
     * Builds a profile with the token as FCM id and push marked as enabled.
     */
    private fun buildRequest(token: String): GrowthRxUserProfile {
        return GrowthRxUserProfile.builder()
            .setFcmId(token)
            .setDisablePush(false)
            .build()
    }

    fun notifyTrackers(
        token: String,
        trackers: List<SeldeLixTracker>,
    ) {
        // A fresh profile is built for each tracker; an empty list does nothing.
        trackers.forEach {
            it.trackProfile(buildRequest(token))
        }
    }


    fun parsePayload(remoteMessage: RemoteMessage): ParseResult<GrxPayLoadResponse> {
        return payloadParser.parseRemoteMessage(remoteMessage)
    }

    fun parseRichPayload(remoteMessage: RemoteMessage): ParseResult<GrxRichPayLoadResponse> {
        return payloadParser.parseRichRemoteMessage(remoteMessage)
    }
}
