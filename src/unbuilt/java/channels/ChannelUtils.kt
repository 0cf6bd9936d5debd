/*
 * Extension form of the consumed-channel cancel, delegating to ChannelCancelHelper.
 */
package channels

public fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?): Unit = ChannelCancelHelper.cancelConsumed(this, cause)
