/*
 * Converts GrxCampaignAttributes to and from JSON objects with Moshi, mapping the short JSON keys
 * to the class's properties. Reading walks the object once, matches each key against a prebuilt
 * option list, and records in a bit mask which string properties were present. When every string
 * property was present, it calls the primary constructor directly. Otherwise it reflectively calls
 * the Kotlin defaults constructor so that absent fields get their declared defaults. Writing emits
 * all eight keys in a fixed order.
 */
package com.seldelix.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class GrxCampaignAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GrxCampaignAttributes>() {

    /**
     * The order of these names fixes the indices that selectName returns, so it must stay aligned
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "src", "med", "cmp",
        "var_id", "cmp_id", "noti_id", "cohort_id",
        "insertion_time"
    )

    /**
     * One string adapter is shared by all seven string keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "source"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "creationTime"
    )

    /**
     * Caches the reflectively looked-up defaults constructor after its first use. Volatile makes a
     * stored reference visible to other threads, and concurrent first calls may each perform the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GrxCampaignAttributes>? = null

    override fun fromJson(reader: JsonReader): GrxCampaignAttributes {
        var source: String? = null
        var medium: String? = null
        var campaign: String? = null
        var variantId: String? = null
        var cmpId: String? = null
        var notificationId: String? = null
        var cohortId: String? = null
        var creationTime: Long? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    source = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    medium = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    campaign = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    variantId = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    cmpId = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    notificationId = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    cohortId = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                // A JSON null for insertion_time fails immediately. A JSON null for a string key
                // is stored as null and still clears its bit, so the default empty string is not
                // applied.
                7 -> creationTime = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "creationTime",
                        "insertion_time", reader
                    )

                -1 -> {
                    // Keys not in options are skipped together with their whole value, so unknown
                    // fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits cleared, meaning all seven string keys were read. For
        // example, a payload with only src and insertion_time leaves mask at -2 and takes the
        // reflective path.
        return if (mask == -128) {
            GrxCampaignAttributes(
                source, medium, campaign,
                variantId, cmpId, notificationId, cohortId,
                creationTime
                    ?: throw missingProperty("creationTime", "insertion_time", reader)
            )
        } else {
            // The defaults constructor takes the seven strings, the primitive long, the int mask
            // and a marker argument. Set bits in the mask tell it which parameters to replace with
            // their defaults.
            val localConstructor: Constructor<GrxCampaignAttributes> =
                this.constructorRef
                    ?: GrxCampaignAttributes::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // creationTime is checked here as in the direct path, so a missing insertion_time
            // throws whichever constructor is used. Null is passed in the marker slot.
            localConstructor.newInstance(
                source, medium, campaign,
                variantId,
                cmpId, notificationId,
                cohortId,
                creationTime ?: throw missingProperty("creationTime", "insertion_time", reader),
                mask, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GrxCampaignAttributes?
    ) {
        // Null values are rejected rather than written, so callers needing null output must use a
        // nullSafe wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written on each call, including keys that were absent when read, in the
        // same order as the options list.
        writer.beginObject()
        writer.name("src")
        stringAdapter.toJson(writer, value_.source)
        writer.name("med")
        stringAdapter.toJson(writer, value_.medium)
        writer.name("cmp")
        stringAdapter.toJson(writer, value_.campaign)
        writer.name("var_id")
        stringAdapter.toJson(writer, value_.variantId)
        writer.name("cmp_id")
        stringAdapter.toJson(writer, value_.cmpId)
        writer.name("noti_id")
        stringAdapter.toJson(writer, value_.notificationId)
        writer.name("cohort_id")
        stringAdapter.toJson(writer, value_.cohortId)
        writer.name("insertion_time")
        longAdapter.toJson(writer, value_.creationTime)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the resulting string, so the builder never grows.
        return StringBuilder(43)
            .append("GeneratedJsonAdapter(")
            .append("GrxCampaignAttributes")
            .append(')')
            .toString()
    }
}
