/*
 * Declares the receiving side of a channel: suspending and non-suspending reads, a read that
 * returns a result instead of throwing, iteration, and cancellation with an optional cause.
 */
package channels

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelResult

public interface ReceiveChannel<out E> {

    operator fun iterator(): ChannelIterator<E>

    suspend fun receive(): E

    fun tryReceive(): ChannelResult<E>

    suspend fun receiveCatching(): ChannelResult<E>

    fun cancel(cause: CancellationException?)

}
