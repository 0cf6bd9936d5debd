/*
 * Turns the current connection into one of five text labels: WIFI, MOBILE, ETHERNET, OTHER or
 * NONE.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import gateway.NetworkInformationGateway

/**
 * Reads the active connection from the ConnectivityManager on each call.
 */
class NetworkInformationGatewayImpl(private val context: Context) : NetworkInformationGateway {

    override fun getNetworkType(): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "NONE"
        // No capabilities for the active network yields NONE, the same label as a missing
        // ConnectivityManager.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
        // The checks run in this order, so a network with both Wi-Fi and cellular transports
        // reports WIFI.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }
}
