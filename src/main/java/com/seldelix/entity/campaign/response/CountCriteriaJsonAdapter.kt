/*
 * Converts CountCriteria to and from a JSON object with the keys type and value, using a nullable
 * string adapter and a primitive int adapter. fromJson tracks the keys it has seen in a two-bit
 * mask. When either key is missing, it uses the synthetic defaults constructor, cached in
 * constructorRef; toJson always writes both keys.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CountCriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<CountCriteria>() {

    @Volatile
    private var constructorRef: Constructor<CountCriteria>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(CountCriteria)"

    override fun fromJson(reader: JsonReader): CountCriteria {
        var type: String? = null
        // Starts at 0 so the variable holds a number even when value is absent; the defaults
        // constructor ignores that zero whenever the value bit is still set.
        var value_: Int? = 0
        // Each bit cleared in the mask marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null here fails with a data exception rather than reaching the
                    // constructor, so a present value key always yields a number.
                    value_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen; {"value":5} alone gives
        // -3 and goes through the defaults constructor, with type taking its default.
        if (mask0 == -4) {
            // All properties were present.
            return CountCriteria(
                type,
                value_ as Int
            )
        }
        // Some properties were missing: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<CountCriteria> = this.constructorRef
            ?: CountCriteria::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            type,
            value_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountCriteria?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
