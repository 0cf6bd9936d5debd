/*
 * Iterates over channel elements: hasNext may suspend, while next cannot suspend.
 */
package channels

interface ChannelIterator<out T> {
    suspend operator fun hasNext(): Boolean

    operator fun next(): T
}
