/*
 * Combines a coroutine scope with a send channel, which asChannel can hand out on its own.
 */
package channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

public interface ReceiveChannelView<E> : CoroutineScope, SendChannel<E> {

    public fun asChannel(): SendChannel<E>
}
