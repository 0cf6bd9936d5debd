package com.seldelix.interactor

import com.seldelix.entity.keys.EventProperties
import model.GrowthRxEventDetailModel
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

    /**
     * True whenever the queue size is a multiple of 10 (10, 20, 30…), and also at 0.
     */
    private fun isFlushDue(): Boolean {
        val eventCount = getEventCount()
        return eventCount%10 == 0
    }

    fun saveEvent(seldeLixEventDetailModel: GrowthRxEventDetailModel) {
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
            val array = byteArrayGateway.toByteArray(seldeLixEventDetailModel)
            eventInQueueGateway.saveEvent(array)
            // The count is read after the save, so the tenth, twentieth and later multiples of ten
            // saved events emit the current count.
            if (isFlushDue()) {
                eventNetworkCommunicator.getSubject().onNext(getEventCount())
            }
        } catch (e: Exception) {
            // Failure to encode or save is only reported; the event is dropped and the caller
            // never sees the exception.
            grxCrashlyticsListener?.logException(e, "Exception while converting to byte array")
        }
    }

    fun getEvents() = eventInQueueGateway.getEvents()

    fun clearEvents() = eventInQueueGateway.clearEvents()

    fun getEventCount() = eventInQueueGateway.getEventCount()



    fun removeEvents(count: Int) {
        eventInQueueGateway.removeEvents(count)
    }

}
