/*
 * Reads and writes a Campaign as a JSON object with Moshi, handing each property to an adapter
 * taken from the Moshi instance at construction. fromJson reads the fifteen known keys into locals
 * and skips unknown ones. It records in a bit mask which keys appeared. If all appeared, it calls
 * the Campaign constructor directly; otherwise it calls the constructor that takes the mask, so
 * absent properties get their class defaults. That constructor is looked up once and cached in a
 * volatile field shared by later calls, and toJson writes the same keys in the same order as the
 * options table.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CampaignJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Campaign>() {
    /**
     * The key order here fixes the indexes selectName returns, so each branch of fromJson's when
     * and each mask bit depends on it (index n clears bit n). Inserting a key in the middle shifts
     * every later branch and bit.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("campaignId", "campaigns", "behaviourSegmentId", "retention",
                    "delay", "dwellTime", "countCriteria", "criteriaList",
                    "cappingCriteriaList", "properties", "endTime",
                    "startTime", "dayTimeIntervalMap", "excludeSegmentOnly", "tagsList")

    /**
     * One adapter serves campaignId, behaviourSegmentId and retention, since all three are
     * nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
          String::class.java,
          emptySet(), "campaignId")

    private val nullableMutableListOfSubCampaignAdapter: JsonAdapter<List<SubCampaign>?> = moshi.adapter(
          Types.newParameterizedType(List::class.java, SubCampaign::class.java),
          emptySet(), "campaigns")

    /**
     * The primitive long adapter is shared by delay and dwellTime, while nullableLongAdapter below
     * uses the boxed type so endTime and startTime can hold null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
          Long::class.javaPrimitiveType, emptySet(),
          "delay")

    private val countCriteriaAdapter: JsonAdapter<CountCriteria> = moshi.adapter(
          CountCriteria::class.java, emptySet(),
          "countCriteria")

    private val mutableListOfCriteriaAdapter: JsonAdapter<List<Criteria>> = moshi.adapter(
          Types.newParameterizedType(List::class.java, Criteria::class.java),
          emptySet(), "criteriaList")

    private val mutableListOfCappingCriteriaAdapter:
            JsonAdapter<List<CappingCriteria>> = moshi.adapter(
          Types.newParameterizedType(List::class.java, CappingCriteria::class.java),
          emptySet(), "cappingCriteriaList")

    private val nullablePropertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(
          Properties::class.java, emptySet(),
          "properties")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
          Long::class.javaObjectType, emptySet(),
          "endTime")

    private val nullableMutableMapOfStringListOfTimeRangeAdapter:
            JsonAdapter<Map<String, List<TimeRange>>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java,
            TimeRange::class.java)), emptySet(), "dayTimeIntervalMap")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
          Boolean::class.javaPrimitiveType, emptySet(),
          "excludeSegmentOnly")

    private val mutableListOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagsList")

    /**
     * Caches the Campaign constructor that takes the presence mask. It is volatile so a value
     * stored by one thread is seen by others, and a race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Campaign>? = null

    override fun toString(): String = StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("Campaign")
            .append(')').toString()

    /**
     * Reads one JSON object into a Campaign. A JSON null for a non-null property throws the
     * exception built by Util.unexpectedNull, and an absent property is left to the class default.
     */
    override fun fromJson(reader: JsonReader): Campaign {
        var campaignId: String? = null
        var campaigns: List<SubCampaign>? = null
        var behaviourSegmentId: String? = null
        var retention: String? = null
        // delay, dwellTime and excludeSegmentOnly start non-null because they fill primitive
        // constructor slots, which reflective invocation cannot fill with null. When their key is
        // present, the read value replaces the starting value. When it is absent, the still-set
        // mask bit makes the constructor use its own default instead.
        var delay: Long? = 0L
        var dwellTime: Long? = 0L
        var countCriteria: CountCriteria? = null
        var criteriaList: List<Criteria>? = null
        var cappingCriteriaList: List<CappingCriteria>? = null
        var properties: Properties? = null
        var endTime: Long? = null
        var startTime: Long? = null
        var dayTimeIntervalMap: Map<String, List<TimeRange>>? = null
        var excludeSegmentOnly: Boolean? = false
        var tagsList: List<String>? = null
        // Each bit stands for one property in options order and starts set, since -1 is all ones.
        // Reading a key clears its bit, so a bit still set at the end means that key never
        // appeared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its whole value, so extra fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // overrides the class default while an absent key keeps it. A repeated key
                    // overwrites the earlier value, and clearing the bit again changes nothing.
                    campaignId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. Branch n clears bit n the same way, for example 0xffffffef
                    // clears bit 4 for delay.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    campaigns = nullableMutableListOfSubCampaignAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    behaviourSegmentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    retention = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // delay is non-null in Campaign, so a null result becomes an exception naming
                    // the property rather than a null in a primitive slot.
                    delay = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                    "delay", "delay",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    dwellTime = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                    "dwellTime", "dwellTime",
                            reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    countCriteria = countCriteriaAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                    "countCriteria",
                            "countCriteria", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
            // Non-null lists reject a JSON null the same way, while an empty array is read as an
            // empty list.
            criteriaList = mutableListOfCriteriaAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                            "criteriaList", "criteriaList",
                    reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
            cappingCriteriaList = mutableListOfCappingCriteriaAdapter
                    .fromJson(reader) ?: throw Util.unexpectedNull(
                    "cappingCriteriaList", "cappingCriteriaList", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    properties = nullablePropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // endTime and startTime use the boxed adapter, so a null is kept rather than
                    // rejected.
                    endTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    dayTimeIntervalMap =
                            nullableMutableMapOfStringListOfTimeRangeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    excludeSegmentOnly = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                    "excludeSegmentOnly", "excludeSegmentOnly",
                            reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
            tagsList = mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tagsList",
                    "tagsList", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffff8000 is the mask with its low fifteen bits cleared, meaning every key in options
        // was read. For example, if only campaignId and delay appear, bits 0 and 4 are cleared,
        // mask0 is 0xffffffee and the else branch runs. The direct branch copies campaigns into a
        // new mutable list with toMutableList.
        if (mask0 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Campaign(
                    campaignId,
                    campaigns?.toMutableList(),
                    behaviourSegmentId,
                    retention,
                    delay!!,
                    dwellTime!!,
                    countCriteria as CountCriteria,
                    criteriaList as MutableList<Criteria>,
                    cappingCriteriaList as MutableList<CappingCriteria>,
                    properties,
                    endTime,
                    startTime,
                    dayTimeIntervalMap,
                    excludeSegmentOnly!!,
                    tagsList as MutableList<String>)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
                    Campaign::class.java.getDeclaredConstructor(
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            CountCriteria::class.java,
                            List::class.java,
                            List::class.java,
                            Properties::class.java,
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            Map::class.java,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask and a null marker follow the fifteen values. In this constructor, each
            // still-set bit replaces the passed value with the default declared in Campaign, so
            // the starting placeholders set at the top of fromJson never end up in the object.
            return constructor.newInstance(
                campaignId,
                campaigns,
                behaviourSegmentId,
                retention,
                delay,
                dwellTime,
                countCriteria,
                criteriaList,
                cappingCriteriaList,
                properties,
                endTime,
                startTime,
                dayTimeIntervalMap,
                excludeSegmentOnly,
                tagsList,
                mask0,
                null)
        }
    }

    /**
     * Writes every property under the same key names fromJson reads, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: Campaign?) {
        if (value_ == null) {
            // A null Campaign is refused here. Wrapping the adapter with nullSafe() lets null be
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("campaigns")
        nullableMutableListOfSubCampaignAdapter.toJson(writer, value_.campaigns)
        writer.name("behaviourSegmentId")
        nullableStringAdapter.toJson(writer, value_.behaviourSegmentId)
        writer.name("retention")
        nullableStringAdapter.toJson(writer, value_.retention)
        writer.name("delay")
        // The primitive adapters for delay, dwellTime and excludeSegmentOnly take the non-null
        // values, while the nullable adapters accept null properties.
        longAdapter.toJson(writer, value_.delay)
        writer.name("dwellTime")
        longAdapter.toJson(writer, value_.dwellTime)
        writer.name("countCriteria")
        countCriteriaAdapter.toJson(writer, value_.countCriteria)
        writer.name("criteriaList")
        mutableListOfCriteriaAdapter.toJson(writer, value_.criteriaList)
        writer.name("cappingCriteriaList")
        mutableListOfCappingCriteriaAdapter.toJson(writer, value_.cappingCriteriaList)
        writer.name("properties")
        nullablePropertiesAdapter.toJson(writer, value_.properties)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value_.endTime)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value_.startTime)
        writer.name("dayTimeIntervalMap")
        nullableMutableMapOfStringListOfTimeRangeAdapter.toJson(writer, value_.dayTimeIntervalMap)
        writer.name("excludeSegmentOnly")
        booleanAdapter.toJson(writer, value_.excludeSegmentOnly)
        writer.name("tagsList")
        mutableListOfStringAdapter.toJson(writer, value_.tagsList)
        writer.endObject()
    }
}
