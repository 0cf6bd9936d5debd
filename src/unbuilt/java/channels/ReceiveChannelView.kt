package channels

import coroutines.Scope
import kotlinx.coroutines.channels.SendChannel

public interface ReceiveChannelView<E> : Scope, SendChannel<E> {

    /**
     * Narrows this view to its SendChannel side, without the Scope members.
     */
    public fun asChannel(): SendChannel<E>
}
