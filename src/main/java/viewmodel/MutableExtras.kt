package viewmodel

/**
 * Implementation of [CreationExtras] that is mutable, meaning the content of the extras can be
 * changed at any point.
 *
 * @param initialExtras the content that will be added to the extras.
 */
class MutableExtras(initialExtras: CreationExtras = CreationExtras.EmptyExtras) : CreationExtras() {

    /**
     * Copies the entries once, so later changes to either object are not shared.
     */
    init {
        data.putAll(initialExtras.map())
    }

    override fun <T> get(key: Key2<T>): T? {
        // Missing keys give null. The cast is unchecked, so a value of the wrong type fails only
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return data[key] as T
    }

    /**
     * Associates the specified [key] with the specified [t]. If the extras previously
     * contained a mapping for the key, the old value is replaced.
     *
     * @param key key with which the specified [t] is to be associated
     * @param t t to be associated with the specified key
     */
    operator fun <T> set(key: Key2<T>, t: T) {
        data[key] = t
    }
}
