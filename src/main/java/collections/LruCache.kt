package collections

/**
 * Map kept in access order, so the least recently used entry comes first.
 */
class LruCache<K: Any, V: Any> (
		initialCapacity: Int,
		loadFactor: Float) {

    /**
     * The true flag orders entries by access, so get and put move a key to the end; nothing is
     * evicted here.
     */
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    operator fun get(key: K): V? {
        return this.map[key]
    }

    /**
     * This is the map's live entry set, so changes through it write through.
     */
    fun entries(): MutableSet<MutableMap.MutableEntry<K, V>> {
        return this.map.entries
    }

    val isEmpty: Boolean
        get() = this.map.isEmpty()

    fun put(key: K, value: V): V? {
        return map.put(key, value)
    }

    fun remove(key: K): V? {
        return this.map.remove(key)
    }

}
