/*
 * Joins the send and receive sides into one channel type, whose factory holds a default buffer
 * size looked up once from a system property.
 */
package channels

import kotlinx.coroutines.channels.SendChannel
import props.SystemProps

interface Channel<E> : SendChannel<E>, ReceiveChannel<E> {

    public companion object Factory {

        private val DEFAULT_BUFFER = SystemProps.systemProp("kotlinx.coroutines.channels.defaultBuffer",
            64, 1, Int.MAX_VALUE - 1)

        public val defaultBuffer: Int get() = DEFAULT_BUFFER

    }

}
