package app.media

import app.remote.JsonParser
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import parsing.ParseResult

/**
 * The growth SDK's JsonParser, over Moshi: the classes that it reads and writes carry their
 * generated adapters. A failed read or write, or a JSON null, gives a failure result.
 */
class JsonRequestParser : JsonParser {

    private val moshi: Moshi = Moshi.Builder().build()

    override fun <T> parseJsonBytes(json: ByteArray, type: Class<T>): ParseResult<T> =
        read { moshi.adapter(type).fromJson(String(json, Charsets.UTF_8)) }

    override fun parseJsonMap(json: String): ParseResult<Map<String, Any>> =
        read {
            moshi.adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            ).fromJson(json)
        }

    override fun <T> toJson(dataObject: T, type: Class<T>): ParseResult<String> =
        read { moshi.adapter(type).toJson(dataObject) }

    private fun <T> read(block: () -> T?): ParseResult<T> =
        try {
            val value = block()
            if (value != null) ParseResult.success(value) else ParseResult.failure(NullPointerException("JSON null"))
        } catch (e: Exception) {
            ParseResult.failure(e)
        }
}
