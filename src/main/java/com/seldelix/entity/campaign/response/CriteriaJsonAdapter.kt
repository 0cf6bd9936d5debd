/*
 * Converts JSON objects to Criteria instances and back with Moshi. fromJson matches each key to an
 * index in options, reads the value with one of two shared nullable adapters, and clears that
 * index's bit in mask0. It then builds the result directly when all fourteen keys were seen, and
 * otherwise through a reflected default-argument constructor that is cached in constructorRef.
 * toJson writes the same fourteen properties in the same order. The key list, the bit positions
 * and both constructor argument lists must stay in step with one another and with Criteria's
 * primary constructor.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<Criteria>() {

    /**
     * The position of each name here is the index selectName returns and also the bit that
     * fromJson clears, so reordering or inserting a name shifts both at once.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("criteriaType",
            "field",
            "value",
            "matchingType",
            "type",
            "identifier",
            "toDate",
            "fromDate",
            "dataType",
            "minInclusive",
            "maxInclusive",
            "timeUnit",
            "since",
            "time")

    /**
     * One instance serves every String key, whatever property name is passed here; a JSON null
     * yields null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "criteriaType")

    /**
     * Uses the boxed Boolean type so that a JSON null maps to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "minInclusive")

    /**
     * Filled lazily on the first partial object. If two threads race, each looks up the same
     * constructor and stores an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<Criteria>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Criteria").append(')')
    }

    override fun fromJson(reader: JsonReader): Criteria {
        var criteriaType1: String? = null
        // Each cleared bit marks a property present in the JSON; set bits fall back to defaults
        var mask0 = -1
        var field1: String? = null
        var value1: String? = null
        var matchingType1: String? = null
        var type1: String? = null
        var identifier1: String? = null
        var toDate1: String? = null
        var fromDate1: String? = null
        var dataType1: String? = null
        var minInclusive1: Boolean? = null
        var maxInclusive1: Boolean? = null
        var timeUnit1: String? = null
        var since1: String? = null
        var time1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears an already-cleared bit, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null still clears the bit, so a key sent as null overrides the
                    // constructor default instead of falling back to it.
                    criteriaType1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    field1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    matchingType1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    type1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    identifier1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    toDate1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    fromDate1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    dataType1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    minInclusive1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    maxInclusive1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    timeUnit1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    since1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    time1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // This mask has bits 0 through 13 clear and every higher bit set, which happens only when
        // every one of the fourteen keys appeared; bits 14 to 31 are never cleared.
        if (mask0 == 0xffffc000.toInt()) {
            return Criteria(
                    criteriaType1,
                    field1,
                    value1,
                    matchingType1,
                    type1,
                    identifier1,
                    toDate1,
                    fromDate1,
                    dataType1,
                    minInclusive1,
                    maxInclusive1,
                    timeUnit1,
                    since1,
                    time1,

            )
        } else {
            // Kotlin's default-argument constructor takes the fourteen properties in declaration
            // order, then an Int bitmask and a marker; these parameter types must match Criteria
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorRef ?:
                    Criteria::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // Bits left set make the constructor use the declared default for that slot. For
            // example, JSON with only "field" gives mask0 = 0xfffffffd, so only field1 is taken as
            // passed and the other thirteen use their defaults. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    criteriaType1,
                    field1,
                    value1,
                    matchingType1,
                    type1,
                    identifier1,
                    toDate1,
                    fromDate1,
                    dataType1,
                    minInclusive1,
                    maxInclusive1,
                    timeUnit1,
                    since1,
                    time1,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Criteria?) {
        // A null object is rejected here; callers needing null support must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as options, including null ones, which go
        // through the nullable adapters.
        writer.beginObject()
        writer.name("criteriaType")
        nullableStringAdapter.toJson(writer, value_.criteriaType)
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("matchingType")
        nullableStringAdapter.toJson(writer, value_.matchingType)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("toDate")
        nullableStringAdapter.toJson(writer, value_.toDate)
        writer.name("fromDate")
        nullableStringAdapter.toJson(writer, value_.fromDate)
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, value_.dataType)
        writer.name("minInclusive")
        nullableBooleanAdapter.toJson(writer, value_.minInclusive)
        writer.name("maxInclusive")
        nullableBooleanAdapter.toJson(writer, value_.maxInclusive)
        writer.name("timeUnit")
        nullableStringAdapter.toJson(writer, value_.timeUnit)
        writer.name("since")
        nullableStringAdapter.toJson(writer, value_.since)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
