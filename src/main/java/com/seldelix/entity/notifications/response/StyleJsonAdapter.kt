/*
 * Reads and writes Style as a JSON object through one nullable and one non-null String delegate.
 * Values are kept in locals, and the Style is built only after the object closes, so a missing
 * type can be reported.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Style>() {
  /**
   * selectName returns the position in this list, so 0, 1 and 2 select bigPictureUrl, type and
   * summary in the when below. Unknown keys give -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bigPictureUrl",
      "type", "summary")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bigPictureUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The capacity of 27 is the exact length: 21 characters of prefix, 5 of Style and 1 parenthesis.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Style").append(')') }

  override fun fromJson(reader: JsonReader): Style {
    reader.beginObject()
    var bigPictureUrl: String? = null
    var type: String? = null
    var summary: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> bigPictureUrl = nullableStringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        2 -> summary = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // type is the only required key. An absent type fails here with missingProperty, while an
    // explicit null already failed during reading.
    return Style(bigPictureUrl,type?:
    throw Util.missingProperty("type","type"
        ,reader),summary)
  }

  override fun toJson(writer: JsonWriter, value_: Style?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bigPictureUrl")
    nullableStringAdapter.toJson(writer, value_.bigPictureUrl)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    // summaryText is written back under the key summary, matching what fromJson reads.
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summaryText)
    writer.endObject()
  }
}
