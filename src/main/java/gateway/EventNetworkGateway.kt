package gateway

interface EventNetworkGateway {
    /**
     * Posts the encoded events, oldest first; true when the server accepted them all.
     */
    fun sendEvents(events: List<ByteArray>): Boolean
}
