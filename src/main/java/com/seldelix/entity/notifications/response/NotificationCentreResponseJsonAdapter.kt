/*
 * Reads and writes NotificationCentreResponse as a JSON object with the optional keys payload and
 * cdate. Both fields are nullable, so fromJson never fails on a missing key: an absent key stays
 * null, and unknown keys are skipped. toJson writes both keys in the same order they are read.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class NotificationCentreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationCentreResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload",
      "cdate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "payload")

  /**
   * The boxed Long type gives Moshi's null-safe long adapter, so cdate accepts a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cdate")

  override fun toString(): String = buildString(48) {
      // 48 is the exact length of the result: 21 + 26 + 1 characters.
      append("GeneratedJsonAdapter(").append("NotificationCentreResponse").append(')') }

  override fun fromJson(reader: JsonReader): NotificationCentreResponse {
    reader.beginObject()
    var payload: String? = null
    var cdate: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> payload = nullableStringAdapter.fromJson(reader)
        1 -> cdate = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationCentreResponse(
        payload = payload,
        cdate = cdate
    )
  }

  /**
   * Rejects a null root value; wrap this adapter with nullSafe() where null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationCentreResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("payload")
      nullableStringAdapter.toJson(writer, value_.payload)
      writer.name("cdate")
      nullableLongAdapter.toJson(writer, value_.cdate)
      writer.endObject()
    }
  }
