package gateway

/**
 * Encoded profiles waiting to be sent, oldest first.
 */
interface ProfileQueueGateway {
    fun getSize(): Int
    fun addEntry(byteArray: ByteArray)
    fun removeEntries(count: Int)
    fun readEntries(): ArrayList<ByteArray>
}
