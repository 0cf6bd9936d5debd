/*
 * Queues tracked event details as encoded bytes and signals when a flush is due. saveEvent drops
 * blocked push deliveries, encodes the model with the codec and appends it through the queue
 * gateway. On every tenth stored event it emits the current count on the communicator's intEvents
 * subject. An exception anywhere on that path goes to the optional crash listener, and the event
 * is not retried. The remaining methods pass read, clear, count and remove straight to the
 * gateway.
 */
package com.seldelix.interactor

import com.seldelix.entity.keys.EventProperties
import com.seldelix.entity.tracker.SeldeLixEventDetailModel
import app.events.IntEventSubject
import gateway.CrashlyticsListener
import gateway.EventDetailsCodec
import gateway.EventQueueGateway
import util.logging.Logger

class EventInQueueInteractor(
    private val eventInQueueGateway: EventQueueGateway,
    private val eventNetworkCommunicator: IntEventSubject,
    private val grxCrashlyticsListener: CrashlyticsListener?,
    private val byteArrayGateway: EventDetailsCodec
) {

    private fun isFlushDue(): Boolean {
        val eventCount = getEventCount()
        // Checked after the add, so a count of 10, 20 or 30 triggers a flush signal, while a count
        // of 15 does not.
        return eventCount%10 == 0
    }

    fun saveEvent(seldeLixEventDetailModel: SeldeLixEventDetailModel) {
        // delivered push notifications are dropped while notifications are blocked
        if (seldeLixEventDetailModel.getEventName().equals("NOTI_DELIVERED")
            && seldeLixEventDetailModel.getProperties()?.get("grx_notificationType") == "PUSH"
            && seldeLixEventDetailModel.getProperties()?.get(EventProperties.PUSHNOTI_STATUS.key) == "Blocked") {

            Logger.debug("SeldeLixEvent", "notification not delivered as stopped as notifications blocked")
            return
        }
        if (Logger.isEnabled()) {
            Logger.debug("SeldeLixEvent", "EventInQueueInteractor: saveEvent $seldeLixEventDetailModel")
        }
        try {
            val array = byteArrayGateway.encode(seldeLixEventDetailModel)
            eventInQueueGateway.addEvent(array)
            if (isFlushDue()) {
                eventNetworkCommunicator.intEvents.onNext(getEventCount())
            }
        } catch (e: Exception) {
            grxCrashlyticsListener?.onException(e, "Exception while converting to byte array")
        }
    }

    fun getEvents() = eventInQueueGateway.readAllEvents()

    fun clearEvents() = eventInQueueGateway.clearEvents()

    fun getEventCount() = eventInQueueGateway.getEventCount()



    fun removeEvents(count: Int) {
        eventInQueueGateway.removeEvents(count)
    }

}
