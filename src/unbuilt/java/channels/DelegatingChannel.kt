/*
 * Runs as a coroutine whose send, receive, close and iteration calls forward to a wrapped channel.
 * On cancellation it converts the cause to a cancellation exception, cancels the wrapped channel
 * with it and then passes it to F. cancel returns early if already cancelled and creates a job
 * cancellation exception when the cause is null.
 */
package channels

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.ChannelResult

open class DelegatingChannel<E>(
     parentContext: CoroutineContext,
     protected val channel: Channel<E>,
     initParentJob: Boolean,
     active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob, active),
    Channel<E> {

    override fun H(cause: Throwable) {
        // The same exception object goes to both the wrapped channel and F, so both see one cause.
        val exception = cause.toCancellationException()
        channel.cancel(exception)
        F(exception)
    }


    /**
     * Returns this coroutine rather than the wrapped channel, so cancel on the result still goes
     * through H.
     */
    public  fun asChannel(): Channel<E> = this


    final override fun cancel(cause: CancellationException?) {
        // Once the coroutine is cancelled, further cancel calls do nothing.
        if (isCancelled) return
        H(cause ?: JobCancellationException(kotlinx.coroutines.s_2.u(this), null, this))
    }

    override suspend fun receiveCatching(): ChannelResult<E> = channel.receiveCatching()

    override fun invokeOnClose(handler: (Throwable?) -> Unit) = channel.invokeOnClose(handler)

    override operator fun iterator(): ChannelIterator<E> = channel.iterator()

    override suspend fun send(element: E): Unit = channel.send(element)

    override fun trySend(element: E): ChannelResult<Unit> = channel.trySend(element)

    override fun tryReceive(): ChannelResult<E> = channel.tryReceive()

    override suspend fun receive(): E = channel.receive()

    override fun close(cause: Throwable?): Boolean = channel.close(cause)

    override val isClosedForSend: Boolean get() = channel.isClosedForSend

}
