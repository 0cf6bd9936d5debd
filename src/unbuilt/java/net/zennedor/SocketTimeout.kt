/*
 * Links an AsyncTimeout to a socket so that when the timeout fires, the socket is closed. Callers
 * get a SocketTimeoutException with the message "timeout", with the original IOException chained
 * as its cause when one is given.
 */
package net.zennedor

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        cause?.apply { ioe.initCause(this) }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (rx: AssertionError) {
            // An AssertionError is logged and swallowed only when SocketUtil recognises it as the
            // Android getsockname error; any other is rethrown.
            if (!SocketUtil.isAndroidGetsocknameError(rx)) throw rx
            Logging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", rx)
        }

    }
}
