/*
 * Watches the device's default network and tells the registered listeners when it becomes
 * available or is lost. start registers a ConnectivityManager callback that posts each event to
 * the main looper, so listener methods run on the main thread. stop unregisters that callback and
 * empties the listener list. Callers add listeners directly to the public list.
 */
package youtube.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkMonitor(private val context: Context) {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var receiver: ConnectivityReceiver? = null

    val listeners: MutableList<NetworkListener> = mutableListOf()

    interface NetworkListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    /**
     * Each call creates a new callback and overwrites networkCallback, so stop can unregister only
     * the most recently registered one.
     */
    private fun registerNetworkCallback(context: Context) {
        val cb = object : ConnectivityManager.NetworkCallback() {
            private val handler = Handler(Looper.getMainLooper())
            override fun onAvailable(network: Network) {
                handler.post { notifyAvailable(this@NetworkMonitor) }
            }
            override fun onLost(network: Network) {
                handler.post { notifyLost(this@NetworkMonitor) }
            }
        }
        networkCallback = cb
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(cb)
    }

    fun start() {
        registerNetworkCallback(context)
    }

    fun stop() {
        // Returns early if start was never called or stop already ran, so a repeated stop does
        // nothing and leaves the listeners in place.
        val callback = networkCallback ?: return
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.unregisterNetworkCallback(callback)
        // Listeners are cleared, so they have to be added again after a later start.
        listeners.clear()
        networkCallback = null
    }

    private fun notifyAvailable(monitor: NetworkMonitor) {
        for (l in monitor.listeners) l.onNetworkAvailable()
    }

    private fun notifyLost(monitor: NetworkMonitor) {
        for (l in monitor.listeners) l.onNetworkLost()
    }
}
