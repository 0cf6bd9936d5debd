/*
 * Blocking HTTP contract: get yields a NetworkResponse, post a success flag; either may throw
 * IOException.
 */
package app.growth.network

import app.info.NetworkResponse

import android.content.Context

import java.io.IOException

interface HttpClient {
    @Throws(IOException::class)
    fun get(url: String, context: Context?): NetworkResponse

    @Throws(IOException::class)
    fun post(url: String, body: String, context: Context?): Boolean
}
