/*
 * Converts GrxPayLoadResponse to and from JSON objects with Moshi's streaming reader and writer.
 * The constructor gets one delegate adapter per value type from the given Moshi, and fromJson and
 * toJson send each property through these shared delegates. fromJson matches keys against the
 * options table by position and keeps each value in a local. It builds the response only after the
 * object closes, so it can report required properties that never appeared. toJson writes the same
 * keys in the same order as the table.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GrxPayLoadResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GrxPayLoadResponse>() {
  /**
   * The order of this list is the contract with fromJson: selectName returns a key's position
   * here, so 0 is actions and 27 is variant_id. Inserting or reordering a key shifts every when
   * branch after it. Several keys differ from the Kotlin names: statep fills stateParams,
   * grx_workflowId fills workflowId, notiSentAt fills sentAt and mktcampaign fills campaign.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actions",
      "channelId", "channelName", "contentMessage", "contentTitle",
      "customParams", "deeplink", "notificationId", "notificationIdInt",
      "notificationbindingid", "isstickynotification", "closebutton",
      "projectId", "style", "timeBound", "timeRange", "trayPriority", "statep",
      "grx_workflowId", "notiSentAt", "url", "excludeFromNotificationCenter",
      "mktcampaign", "utm_source", "utm_medium", "utm_campaign", "cohort_id",
      "variant_id")

  /**
   * Each delegate is built once per adapter instance and reused for every property of its type.
   * The trailing name is only the label passed to Moshi for this lookup, so nullableStringAdapter
   * serves many fields besides channelId.
   */
  private val nullableListOfActionAdapter: JsonAdapter<List<Action>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java),
          emptySet(), "actions")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "channelId")

  /**
   * The non-null String delegate is used only for the required keys contentTitle, notificationId
   * and projectId. notificationIdInt, the fourth required key, goes through intAdapter.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "contentTitle")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
          "notificationIdInt")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "notificationbindingid")

  private val nullableStyleAdapter: JsonAdapter<Style?> =
      moshi.adapter(Style::class.java, emptySet(), "style")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "timeBound")

  /**
   * The capacity of 40 is the exact result length: 21 characters of GeneratedJsonAdapter(, 18 of
   * GrxPayLoadResponse and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("GrxPayLoadResponse").append(')') }

  override fun fromJson(reader: JsonReader): GrxPayLoadResponse {
    reader.beginObject()
    // Every slot starts null, so after the loop a null required slot means its key never appeared.
    // For optional slots, an absent key and an explicit JSON null both end as null.
    var actions: List<Action>? = null
    var channelId: String? = null
    var channelName: String? = null
    var contentMessage: String? = null
    var _contentTitle: String? = null
    var customParams: String? = null
    var deeplink: String? = null
    var _notificationId: String? = null
    var _notificationIdInt: Int? = null
    var notificationbindingid: Int? = null
    var isstickynotification: String? = null
    var closebutton: String? = null
    var _projectId: String? = null
    var style: Style? = null
    var timeBound: Boolean? = null
    var timeRange: String? = null
    var trayPriority: String? = null
    var stateParams: String? = null
    var workflowId: String? = null
    var sentAt: String? = null
    var url: String? = null
    var excludeFromNotificationCenter: Boolean? = null
    var campaign:String ?= null
    var utmSource:String?= null
    var utmMedium:String?= null
    var utmCampaign:String?= null
    var cohortId:String?= null
    var variantId:String?= null
    // Keys may arrive in any order. A repeated key overwrites the earlier value because each
    // branch just reassigns its slot.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName returns -1 for a key not in options. Both its name and its value must be
          // consumed so the reader sits on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> actions = this.nullableListOfActionAdapter.fromJson(reader)
        1 -> channelId = this.nullableStringAdapter.fromJson(reader)
        2 -> channelName = this.nullableStringAdapter.fromJson(reader)
        3 -> contentMessage = this.nullableStringAdapter.fromJson(reader)
        4 ->  {
          // An explicit JSON null for a required key fails here, while the key is being read. This
          // is separate from the missingProperty error raised after the loop when the key is
          // absent.
          _contentTitle = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentTitle", "contentTitle", reader)
        }
        5 -> customParams = this.nullableStringAdapter.fromJson(reader)
        6 ->  {
          deeplink = this.nullableStringAdapter.fromJson(reader)

        }
        7 ->  {
          _notificationId = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notificationId", "notificationId", reader)
        }
        8 ->  {
          _notificationIdInt = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("notificationIdInt", "notificationIdInt",
                  reader)
        }
        9 -> notificationbindingid = this.nullableIntAdapter.fromJson(reader)
        10 -> isstickynotification = this.nullableStringAdapter.fromJson(reader)
        11 -> closebutton = this.nullableStringAdapter.fromJson(reader)
        12 ->  {
          _projectId = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("projectId", "projectId", reader)
        }
        13 ->  {
          style = this.nullableStyleAdapter.fromJson(reader)

        }
        14 -> timeBound = this.nullableBooleanAdapter.fromJson(reader)
        15 -> timeRange = this.nullableStringAdapter.fromJson(reader)
        16 -> trayPriority = this.nullableStringAdapter.fromJson(reader)
        17 -> stateParams = this.nullableStringAdapter.fromJson(reader)
        18 -> workflowId = this.nullableStringAdapter.fromJson(reader)
        19 -> sentAt = this.nullableStringAdapter.fromJson(reader)
        20 -> url = this.nullableStringAdapter.fromJson(reader)
        21 ->  {
          excludeFromNotificationCenter = this.nullableBooleanAdapter.fromJson(reader)
        }
        22 ->  {
          campaign = this.nullableStringAdapter.fromJson(reader)
        }
        23 -> {
          utmSource = this.nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          utmMedium = this.nullableStringAdapter.fromJson(reader)
        }
        25 ->
        {
          utmCampaign = this.nullableStringAdapter.fromJson(reader)
        }
        26 -> {
          cohortId = this.nullableStringAdapter.fromJson(reader)
        }
        27 -> {
          variantId = this.nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Absent required keys (contentTitle, notificationId, notificationIdInt, projectId) throw
    // missingProperty here, after endObject. The arguments are positional, so their order must
    // match the GrxPayLoadResponse constructor.
    return GrxPayLoadResponse(actions,channelId,channelName,
        contentMessage,_contentTitle?:throw Util.missingProperty("contentTitle",
        "contentTitle",reader), customParams, deeplink,_notificationId?:throw
    Util.missingProperty("notificationId","notificationId",reader),
        _notificationIdInt?:throw Util
        .missingProperty("notificationIdInt","notificationIdInt",reader),
        notificationbindingid,isstickynotification,closebutton,_projectId?:
    throw Util.missingProperty("projectId","projectId",reader),style,timeBound
    ,timeRange,trayPriority,stateParams,workflowId,sentAt,url,
        excludeFromNotificationCenter,campaign,utmSource,utmMedium,utmCampaign,cohortId,variantId)
  }

  override fun toJson(writer: JsonWriter, value_: GrxPayLoadResponse?) {
    // This adapter rejects a null value outright. Callers that need null written out must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys follow the options order and mirror fromJson's mapping: stateParams is written as
    // statep, workflowID as grx_workflowId and isCampaignAttribution as mktcampaign. Output read
    // back by fromJson therefore fills the same slots.
    writer.name("actions")
    this.nullableListOfActionAdapter.toJson(writer, value_.actions)
    writer.name("channelId")
    this.nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("channelName")
    this.nullableStringAdapter.toJson(writer, value_.channelName)
    writer.name("contentMessage")
    this.nullableStringAdapter.toJson(writer, value_.contentMessage)
    writer.name("contentTitle")
    // Required values go through the non-null delegates, matching the stricter checks fromJson
    // applies to these keys.
    this.stringAdapter.toJson(writer, value_.contentTitle)
    writer.name("customParams")
    this.nullableStringAdapter.toJson(writer, value_.customParams)
    writer.name("deeplink")
    this.nullableStringAdapter.toJson(writer, value_.deeplink)
    writer.name("notificationId")
    this.stringAdapter.toJson(writer, value_.notificationId)
    writer.name("notificationIdInt")
    this.intAdapter.toJson(writer, value_.notificationIdInt)
    writer.name("notificationbindingid")
    this.nullableIntAdapter.toJson(writer, value_.notificationbindingid)
    writer.name("isstickynotification")
    this.nullableStringAdapter.toJson(writer, value_.isstickynotification)
    writer.name("closebutton")
    this.nullableStringAdapter.toJson(writer, value_.closebutton)
    writer.name("projectId")
    this.stringAdapter.toJson(writer, value_.projectId)
    writer.name("style")
    this.nullableStyleAdapter.toJson(writer, value_.style)
    writer.name("timeBound")
    this.nullableBooleanAdapter.toJson(writer, value_.timeBound)
    writer.name("timeRange")
    this.nullableStringAdapter.toJson(writer, value_.timeRange)
    writer.name("trayPriority")
    this.nullableStringAdapter.toJson(writer, value_.trayPriority)
    writer.name("statep")
    this.nullableStringAdapter.toJson(writer, value_.stateParams)
    writer.name("grx_workflowId")
    this.nullableStringAdapter.toJson(writer, value_.workflowID)
    writer.name("notiSentAt")
    this.nullableStringAdapter.toJson(writer, value_.sentAt)
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.name("excludeFromNotificationCenter")
    this.nullableBooleanAdapter.toJson(writer, value_.excludeFromNotificationCenter)
    writer.name("mktcampaign")
    this.nullableStringAdapter.toJson(writer, value_.isCampaignAttribution)
    writer.name("utm_source")
    this.nullableStringAdapter.toJson(writer, value_.utmSource)
    writer.name("utm_medium")
    this.nullableStringAdapter.toJson(writer, value_.utmMedium)
    writer.name("utm_campaign")
    this.nullableStringAdapter.toJson(writer, value_.utmCampaign)
    writer.name("cohort_id")
    this.nullableStringAdapter.toJson(writer, value_.cohortId)
    writer.name("variant_id")
    this.nullableStringAdapter.toJson(writer, value_.variantId)
    // Nullable values are handed to the delegates as they are. Whether a null name and value
    // appear in the output depends on the writer's serializeNulls setting.
    writer.endObject()
  }
}
