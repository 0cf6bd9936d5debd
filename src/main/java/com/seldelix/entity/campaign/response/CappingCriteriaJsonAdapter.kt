/*
 * Converts CappingCriteria to and from a JSON object with eight keys named after its properties.
 * Three delegate adapters, for nullable strings, nullable boxed integers and string lists, are
 * obtained from Moshi once and shared by reading and writing. fromJson notes the keys it meets in
 * a bit mask. It then calls the full constructor if all eight appeared, or else the cached
 * synthetic defaults constructor with that mask.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CappingCriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<CappingCriteria>() {

    /**
     * Synthetic constructor, found by reflection on the first read that lacks a key and reused
     * after that; if two threads race, each just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CappingCriteria>? = null

    /**
     * selectName gives the index of a matched key in this list, or -1 for any other key, so this
     * order must match the branch numbers and mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_ct", "tag", "type", "count", "duration", "day", "startTime", "endTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_ct")

    /**
     * Boxed Int type, so a JSON null reads as a null count or duration instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "day"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CappingCriteria)"

    override fun fromJson(reader: JsonReader): CappingCriteria {
        var _ct: String? = null
        var tag: String? = null
        var type: String? = null
        var count: Int? = null
        var duration: Int? = null
        var day: MutableList<String>? = null
        var startTime: String? = null
        var endTime: String? = null
        // Each bit cleared in the mask marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins; an explicit JSON null still clears the
            // bit, so it replaces the property's default.
            when (reader.selectName(options)) {
                0 -> {
                    _ct = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    day = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 7 of -1 leaves -256, so this holds only when all eight keys were
        // seen; {"tag":"x"} alone clears just 0x2, giving -3.
        if (mask0 == -256) {
            // All properties were present.
            return CappingCriteria(
                _ct,
                tag,
                type,
                count,
                duration,
                day,
                startTime,
                endTime
            )
        }
        // Some properties were missing: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<CappingCriteria> = this.constructorRef
            ?: CappingCriteria::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the parameter types looked up above: the eight values, then the mask,
        // whose still-set bits make the constructor use each matching parameter's default, then
        // null for the marker.
        return localConstructor.newInstance(
            _ct,
            tag,
            type,
            count,
            duration,
            day,
            startTime,
            endTime,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CappingCriteria?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys go to the writer on every call, in the options order, with null values
        // handed to the delegates like any other value.
        writer.beginObject()
        writer.name("_ct")
        nullableStringAdapter.toJson(writer, value_._ct)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("day")
        nullableMutableListOfStringAdapter.toJson(writer, value_.day)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
