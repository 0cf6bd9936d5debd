/*
 * Exception for HTTP failures that always puts the URL in its message. The two constructors
 * without a status set httpCode to 0 and responseBody to null, while the third stores both and
 * adds them to the message text.
 */
package com.dravenix.netkit.exception

class HttpException : Exception {

    private val url: String
    private val httpCode: Int
    private val responseBody: String?

    constructor(url: String, errorMessage: String) : super("url: $url, $errorMessage") {
        this.url = url
        this.httpCode = 0
        this.responseBody = null
    }

    /**
     * Only the message of e is copied into this exception's message; e is not passed to super, so
     * it is not kept as the cause.
     */
    constructor(url: String, e: Exception) : super("url: $url, ${e.message}") {
        this.url = url
        this.httpCode = 0
        this.responseBody = null
    }

    constructor(url: String, httpCode: Int, responseBody: String) : super(
        "url: $url, http code: $httpCode, responseBody: $responseBody"
    ) {
        this.url = url
        this.httpCode = httpCode
        this.responseBody = responseBody
    }
}
