package viewmodel

/**
 * A map of objects that can be used by a [InitializerFactory] to create new
 * view models. A key is a [Key2]. A value is an [Any].
 */
abstract class CreationExtras {

    interface Key2<T>

    /**
     * Values may be null. map() returns this map itself, not a copy.
     */
    protected val data = mutableMapOf<Key2<*>, Any?>()

    /**
     * Get a value associated with a [key]. Values can be null, because null values are
     * explicitly allowed in a [CreationExtras].
     *
     * @return the value associated with the [key]. It can be `null`.
     */
    abstract operator fun <T> get(key: Key2<T>): T?

    /**
     * Returns the map of all key/value pairs.
     */
    fun map(): Map<Key2<*>, Any?> = data

    /**
     * Never writes data, so get is null for every key and copying it adds nothing.
     */
    object EmptyExtras : CreationExtras() {
        override fun <T> get(key: Key2<T>): T? = null
    }
}
