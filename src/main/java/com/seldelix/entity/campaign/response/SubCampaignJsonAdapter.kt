/*
 * Converts SubCampaign objects to and from JSON objects with Moshi, using one adapter per field
 * type that is fetched once from the Moshi instance. fromJson gathers each known key into a local
 * and records in a bit mask which optional keys appeared. It then builds the object through the
 * primary constructor when every optional key was seen, or otherwise through a defaults
 * constructor found by reflection and cached. toJson writes all fifteen keys in a fixed order.
 * campaignId must be present and non-null, and delay, isSingleCampaign and cappingCriteriaList may
 * not be JSON null.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SubCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<SubCampaign>() {
    /**
     * The key order fixes the indexes that selectName returns, so the branches in fromJson depend
     * on it; a new key needs a matching branch and mask bit.
     */
    @Suppress("SpellCheckingInspection")
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "type",
            "allocation", "name", "campaignName", "properties", "customProperties", "delay",
            "isSingleCampaign", "utmSrc", "utmMedium", "utmCampaign", "cohortId", "tagsList",
            "cappingCriteriaList")

    /**
     * Used only for campaignId; a JSON null read through it comes back as null, which fromJson
     * rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "campaignId")

    /**
     * Shared by every nullable String field, not only type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The boxed Integer type lets a JSON null become a null allocation instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "allocation")

    private val nullablePropertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(
            Properties::class.java, emptySet(), "properties")

    /**
     * Like booleanAdapter below, yields null for a JSON null, and fromJson turns that into an
     * error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "delay")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSingleCampaign")

    /**
     * tagsList accepts null, while the capping criteria list adapter's null result is rejected in
     * fromJson.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "tagsList")

    private val mutableListOfCappingCriteriaAdapter: JsonAdapter<MutableList<CappingCriteria>> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, CappingCriteria::class.java),
            emptySet(), "cappingCriteriaList")

    /**
     * Resolved on the first read that misses an optional key, then reused; volatile makes the
     * stored value visible to other threads, and a race only resolves it twice.
     */
    @Volatile
    private var constructorRef: Constructor<SubCampaign>? = null

    /**
     * Capacity 33 is exactly the length of the label built here.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SubCampaign").append(')')
    }

    override fun fromJson(reader: JsonReader): SubCampaign {
        var campaignIdCap: String? = null
        var typeCap: String? = null
        var allocationCap: Int? = null
        var nameCap: String? = null
        var campaignNameCap: String? = null
        var propertiesCap: Properties? = null
        var customPropertiesCap: String? = null
        // Primitives need an initial value; if their key never appears, their mask bit stays set
        // and the defaults constructor ignores this value.
        var delayCap: Long = 0L
        var isSingleCampaignCap: Boolean = false
        var utmSrcCap: String? = null
        var utmMediumCap: String? = null
        var utmCampaignCap: String? = null
        var cohortIdCap: String? = null
        var tagsListCap: MutableList<String>? = null
        var cappingCriteriaListCap: MutableList<CappingCriteria>? = null
        // All bits start set, and each optional key that is found clears its own bit, from type at
        // bit 1 to cappingCriteriaList at bit 14; bit 0, for campaignId, is never cleared.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would stay
                    // mid-pair.
                    reader.skipValue()
                }
                0 -> {
                    campaignIdCap = stringAdapter.fromJson(reader)
                    // This catches an explicit JSON null; a missing key is caught after the loop.
                    if (campaignIdCap == null) {
                        throw Util.unexpectedNull("campaignId", "campaignId", reader)
                    }
                }
                1 -> {
                    typeCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    allocationCap = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    nameCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    campaignNameCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    propertiesCap = nullablePropertiesAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    customPropertiesCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    delayCap = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("delay", "delay", reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    isSingleCampaignCap = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSingleCampaign", "isSingleCampaign", reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    utmSrcCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    utmMediumCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    utmCampaignCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    cohortIdCap = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    tagsListCap = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    cappingCriteriaListCap = mutableListOfCappingCriteriaAdapter.fromJson(reader)
                    // The check comes before the mask update, so a null list fails instead of
                    // falling back to a default.
                    if (cappingCriteriaListCap == null) {
                        throw Util.unexpectedNull("cappingCriteriaList",
                                "cappingCriteriaList", reader)
                    }
                    mask = mask and 0x00004000.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left after this object.
        reader.endObject()
        // Equality holds only when bits 1 to 14 are all cleared, that is, when every optional key
        // appeared; for example, JSON with only campaignId and delay clears just 0x80, leaving
        // 0xFFFFFF7F, which takes the reflective path.
        if (mask == 0xFFFF8001.toInt()) {
            // A missing campaignId is reported here rather than by the null check in the loop.
            if (campaignIdCap == null) {
                throw Util.missingProperty("campaignId", "campaignId", reader)
            }

            // The cast below holds because reaching this branch needs case 14 to have run, and it
            // throws on null.
            return SubCampaign(
                    campaignId = campaignIdCap,
                    type = typeCap,
                    allocation = allocationCap,
                    name = nameCap,
                    campaignName = campaignNameCap,
                    properties = propertiesCap,
                    customProperties = customPropertiesCap,
                    delay = delayCap,
                    isSingleCampaign = isSingleCampaignCap,
                    utmSrc = utmSrcCap,
                    utmMedium = utmMediumCap,
                    utmCampaign = utmCampaignCap,
                    cohortId = cohortIdCap,
                    tagsList = tagsListCap,
                    cappingCriteriaList = cappingCriteriaListCap as MutableList<CappingCriteria>
            )
        }
        // Looks up Kotlin's defaults constructor: the fifteen field types, then an int mask and a
        // marker type; in that mask a set bit makes the parameter take its declared default.
        val localConstructor: Constructor<SubCampaign> = this.constructorRef ?:
        SubCampaign::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Properties::class.java, String::class.java, Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, MutableList::class.java,
                MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        if (campaignIdCap == null) {
            throw Util.missingProperty("campaignId", "campaignId", reader)
        }
        // The current mask is passed unchanged, so every optional key absent from the JSON gets
        // its default, and the final null fills the marker slot.
        return localConstructor.newInstance(
                campaignIdCap,
                typeCap,
                allocationCap,
                nameCap,
                campaignNameCap,
                propertiesCap,
                customPropertiesCap,
                delayCap,
                isSingleCampaignCap,
                utmSrcCap,
                utmMediumCap,
                utmCampaignCap,
                cohortIdCap,
                tagsListCap,
                cappingCriteriaListCap,
                mask,
                null
        )
    }

    /**
     * A null value is refused outright; wrapping with nullSafe() is the only way to write null.
     */
    override fun toJson(writer: JsonWriter, value: SubCampaign?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("allocation")
        nullableIntAdapter.toJson(writer, value.allocation)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("campaignName")
        nullableStringAdapter.toJson(writer, value.campaignName)
        writer.name("properties")
        nullablePropertiesAdapter.toJson(writer, value.properties)
        writer.name("customProperties")
        nullableStringAdapter.toJson(writer, value.customProperties)
        writer.name("delay")
        longAdapter.toJson(writer, value.delay)
        writer.name("isSingleCampaign")
        booleanAdapter.toJson(writer, value.isSingleCampaign)
        writer.name("utmSrc")
        nullableStringAdapter.toJson(writer, value.utmSrc)
        writer.name("utmMedium")
        nullableStringAdapter.toJson(writer, value.utmMedium)
        writer.name("utmCampaign")
        nullableStringAdapter.toJson(writer, value.utmCampaign)
        writer.name("cohortId")
        nullableStringAdapter.toJson(writer, value.cohortId)
        writer.name("tagsList")
        // toMutableList passes a fresh copy of each list to the list adapters.
        nullableMutableListOfStringAdapter.toJson(writer, value.tagsList?.toMutableList())
        writer.name("cappingCriteriaList")
        mutableListOfCappingCriteriaAdapter.toJson(writer, value.cappingCriteriaList.toMutableList())
        writer.endObject()
    }
}
