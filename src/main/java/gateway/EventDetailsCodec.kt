/*
 * Turns an event detail model into a byte array.
 */
package gateway

import com.seldelix.entity.tracker.SeldeLixEventDetailModel as GrowthRxEventDetailModel

interface EventDetailsCodec {
    fun encode(seldeLixEventDetailModel: GrowthRxEventDetailModel): ByteArray
}
