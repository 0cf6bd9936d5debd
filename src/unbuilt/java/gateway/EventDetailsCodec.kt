package gateway

import model.GrowthRxEventDetailModel

interface EventDetailsCodec {
    fun encode(seldeLixEventDetailModel: GrowthRxEventDetailModel): ByteArray
}
