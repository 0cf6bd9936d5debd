package tracking

/**
 * Keeps which requests of the network kit were sent, by their request id, with the kind of call
 * each one is. It holds the last 200 only.
 */
class EventTracker private constructor() {

    private val tracked = object : LinkedHashMap<String, Int>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>?) = size > 200
    }

    @Synchronized
    fun track(requestId: String?, type: Int) {
        if (requestId != null) {
            tracked[requestId] = type
        }
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance
    }
}
