/*
 * Converts SolroNexData to and from a JSON object with the keys apiUrl, swipeTime and
 * swipeCancelable, using a Moshi adapter for each field type. fromJson records in a bit mask which
 * defaulted keys appeared. It uses that mask to choose between the plain constructor and a
 * defaults constructor found by reflection, which is cached in constructorRef after the first
 * lookup. toJson always writes all three keys in a fixed order.
 */
package com.ixvevel.np.shared.solronex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SolroNexDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<SolroNexData>() {
  /**
   * The key order sets the indices that selectName returns: 0 for apiUrl, 1 for swipeTime and 2
   * for swipeCancelable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiUrl",
      "swipeTime", "swipeCancelable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "apiUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "swipeTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "swipeCancelable")

  @Volatile
  private var constructorRef: Constructor<SolroNexData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"SolroNexData"})"

  override fun fromJson(reader: JsonReader): SolroNexData {
    var apiUrl: String? = null
    // These placeholders are only passed on when the mask says to use the default, so an absent
    // swipeTime still becomes 7, not 0.
    var swipeTime: Int? = 0
    var swipeCancelable: Boolean? = false
    // All bits start set, and bit 1 (swipeTime) and bit 2 (swipeCancelable) are cleared as their
    // keys are read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any field throws instead of falling back to a default.
          apiUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "apiUrl", "apiUrl", reader)
        }
        1 -> {
          swipeTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "swipeTime", "swipeTime", reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          swipeCancelable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("swipeCancelable", "swipeCancelable", reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both defaulted keys were
    // present. For {"apiUrl":"a"} the mask stays -1, so the other branch runs and yields swipeTime
    // 7 and swipeCancelable false.
    if (_mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SolroNexData(
          apiUrl = apiUrl ?: throw Util.missingProperty("apiUrl", "apiUrl",
              reader),
          swipeTime = swipeTime!!,
          swipeCancelable = swipeCancelable!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SolroNexData> = this.constructorRef ?:
          SolroNexData::class.java.getDeclaredConstructor(String::class.java,
              Int::class.java, Boolean::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
              }
      return localConstructor.newInstance(
          apiUrl ?: throw Util.missingProperty("apiUrl", "apiUrl", reader),
          swipeTime,
          swipeCancelable,
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SolroNexData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiUrl")
    stringAdapter.toJson(writer, value.apiUrl)
    writer.name("swipeTime")
    intAdapter.toJson(writer, value.swipeTime)
    writer.name("swipeCancelable")
    booleanAdapter.toJson(writer, value.swipeCancelable)
    writer.endObject()
  }
}
