/*
 * Declares JSON conversion between bytes or strings and objects, with each result wrapped in
 * ParseResult.
 */
package app.remote

import parsing.ParseResult

interface JsonParser {
    fun <T> parseJsonBytes(json: ByteArray, type: Class<T>): ParseResult<T>

    fun parseJsonMap(json: String): ParseResult<Map<String, Any>>

    fun <T> toJson(dataObject: T, type: Class<T>): ParseResult<String>
}
