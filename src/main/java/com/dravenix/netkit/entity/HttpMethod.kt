/*
 * Lists the HTTP verbs used here, each flagged with whether it carries a request body.
 */
package com.dravenix.netkit.entity

enum class HttpMethod(val code: String, val haveBody: Boolean) {

    GET("GET", false),
    POST("POST", true);

    companion object
}
