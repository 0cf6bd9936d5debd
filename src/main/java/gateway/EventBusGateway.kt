/*
 * Publishes events and event details and hands out the event stream. That stream is a
 * PublishSubject, which gives a subscriber only items emitted after it subscribes.
 */
package gateway

import io.reactivex.subjects.PublishSubject
import com.seldelix.entity.tracker.SeldeLixEvent as GrowthRxEvent
import com.seldelix.entity.tracker.SeldeLixEventDetailModel as GrowthRxEventDetailModel

interface EventBusGateway {
    fun publishEvent(seldeLixEvent: GrowthRxEvent)
    fun publishEventDetail(seldeLixEventDetailModel: GrowthRxEventDetailModel)
    fun getEventStream(): PublishSubject<GrowthRxEvent>
    fun publishLatestEventDetail(seldeLixEventDetailModel: GrowthRxEventDetailModel)
}
