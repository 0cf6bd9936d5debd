package gateway

import io.reactivex.subjects.PublishSubject
import model.GrowthRxEvent
import model.GrowthRxEventDetailModel

interface EventBusGateway {
    fun publishEvent(seldeLixEvent: GrowthRxEvent)
    fun publishEventDetail(seldeLixEventDetailModel: GrowthRxEventDetailModel)
    fun getEventStream(): PublishSubject<GrowthRxEvent>
    fun publishLatestEventDetail(seldeLixEventDetailModel: GrowthRxEventDetailModel)
}
