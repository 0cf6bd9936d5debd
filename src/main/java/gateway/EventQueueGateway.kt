package gateway

/**
 * Encoded events waiting to be sent, oldest first.
 */
interface EventQueueGateway {
    fun getEventCount(): Int
    fun addEvent(byteArray: ByteArray)
    fun removeEvents(count: Int)
    fun readAllEvents(): ArrayList<ByteArray>
    fun clearEvents()
}
