/*
 * Cancels a channel whose consumer has ended. A null cause is passed through as null. A cause that
 * is already a CancellationException is reused, and any other throwable is wrapped in a new one.
 */
package channels

import coroutines.Exceptions
import java.util.concurrent.CancellationException

internal object ChannelCancelHelper {

    fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?){
        channel.cancel(cause?.let {
            it as? CancellationException
                ?: Exceptions.cancellationException("Channel was consumed, consumer had failed", it)
        })
    }


}
