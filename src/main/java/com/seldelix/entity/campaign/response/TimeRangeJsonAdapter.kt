/*
 * Reads and writes TimeRange as a JSON object with the optional string keys startTime and endTime,
 * and one nullable String adapter handles both. Unknown keys are skipped, and a missing key or
 * JSON null leaves that field null, so any object parses.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class TimeRangeJsonAdapter(moshi: Moshi) : JsonAdapter<TimeRange>() {
    @Suppress("SpellCheckingInspection")
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "startTime")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TimeRange").append(')')
    }

    override fun fromJson(reader: JsonReader): TimeRange {
        var startTimeCap: String? = null
        var endTimeCap: String? = null
        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startTimeCap = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    endTimeCap = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return TimeRange(
                startTime = startTimeCap,
                endTime = endTimeCap
        )
    }

    /**
     * Both keys are always passed to the writer, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: TimeRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }
}
