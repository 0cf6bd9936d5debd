/*
 * Builds a channel from a capacity and an overflow policy: a buffered channel when senders should
 * suspend, and a conflated buffered one for any other policy.
 */
package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ConflatedBufferedChannel

public fun <E> channels(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> {

    // -2 selects the default buffer size, -1 a conflated channel
    return when (capacity) {
        -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            BufferedChannel(Channel.defaultBuffer, onUndeliveredElement)
        } else {
            ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
        -1 -> {
            // A conflated channel always drops the oldest element, so any explicit policy other
            // than SUSPEND is rejected with IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
        }
        // A capacity of 0 with a dropping policy becomes a one-element buffer, because a zero-size
        // buffer has nothing to drop.
        0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            BufferedChannel(0, onUndeliveredElement)
        } else {
            ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
        // At Int.MAX_VALUE the onBufferOverflow argument is ignored entirely.
        Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
        else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
            BufferedChannel(capacity, onUndeliveredElement)
        } else {
            ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }
}
