/*
 * Decodes a list of serialized event byte arrays into an EventBatch whose events serialize under
 * the key "data". Null or empty input gives null instead of an empty batch. Each array is decoded
 * on its own, and one that fails is printed and skipped.
 */
package analytics.event

import com.google.gson.annotations.SerializedName
import table.EventDetailsTable
import java.nio.ByteBuffer

class EventBatch {

    @SerializedName("data")
    var dataList = ArrayList<Event>()

    companion object {
        fun transformByteArrayToEventModel(eventsList: ArrayList<ByteArray>?): EventBatch? {
            return if (eventsList != null && eventsList.size > 0) {
                val dataArray = ArrayList<Event>()
                for (i in eventsList.indices) {
                    // Because failures are skipped, the batch can hold fewer events than the input
                    // arrays, even zero. For example, five arrays with two bad ones give three
                    // events.
                    try {
                        dataArray.add(
                            Event.createFrom(
                                EventDetailsTable.getRootAsEvent(
                                    ByteBuffer.wrap(eventsList[i])
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Returned whenever the input was non-empty, even if no array decoded.
                EventBatch().apply {
                    this.dataList = dataArray
                }
            } else {
                null
            }
        }

    }

}
