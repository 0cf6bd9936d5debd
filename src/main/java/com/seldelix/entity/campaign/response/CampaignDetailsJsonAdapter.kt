/*
 * Converts CampaignDetails to and from JSON objects keyed eventName, matchingType and campaigns,
 * handing each value to a Moshi adapter for its type. fromJson tracks which keys appeared in a
 * bitmask and uses the primary constructor only when all three did; otherwise the Kotlin
 * default-argument constructor fills absent fields with their declared defaults.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class CampaignDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignDetails>() {
  /**
   * selectName returns a key's index in this list, so the when branches 0 to 2 follow this order;
   * unknown keys give -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "matchingType",
      "campaigns")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "matchingType")

  private val mutableListOfCampaignAdapter: JsonAdapter<MutableList<Campaign>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Campaign::class.java),
      emptySet(), "campaigns")

  /**
   * Found by reflection on first use and cached; concurrent first calls can each look it up, which
   * only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<CampaignDetails>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CampaignDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): CampaignDetails {
    // All bits set means every parameter takes its default; reading a key clears its bit:
    // eventName 1, matchingType 2, campaigns 4.
    var mask0 = -1
    reader.beginObject()
    var eventName: String? = null
    var matchingType: String? = null
    var campaigns: MutableList<Campaign>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of using the default; matchingType alone accepts null.
          eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
              "eventName", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          matchingType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          campaigns = mutableListOfCampaignAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("campaigns", "campaigns", reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared; missing matchingType leaves -6, and its set bit makes
    // the constructor default it to an empty string.
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == -8) {
      CampaignDetails(
          eventName = eventName as String,
          matchingType = matchingType,
          campaigns = campaigns as MutableList<Campaign>
      )
    } else {
      // Missing fields fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<CampaignDetails> = this.constructorRef
          ?: CampaignDetails::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(eventName, matchingType, campaigns, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CampaignDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("matchingType")
    nullableStringAdapter.toJson(writer, value_.matchingType)
    writer.name("campaigns")
    mutableListOfCampaignAdapter.toJson(writer, value_.campaigns)
    writer.endObject()
  }
}
