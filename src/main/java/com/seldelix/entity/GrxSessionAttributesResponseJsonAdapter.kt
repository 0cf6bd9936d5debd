/*
 * Converts GrxSessionAttributesResponse to and from a JSON object holding a single required
 * sessionAttributes array. Each array element is handed to the Moshi adapter for
 * GrxCampaignAttributes, obtained through a parameterized List type.
 */
package com.seldelix.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class GrxSessionAttributesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GrxSessionAttributesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sessionAttributes")

    /**
     * Moshi resolves this List<GrxCampaignAttributes> type to a list adapter that reads each
     * element with the campaign attributes adapter.
     */
    private val sessionAttributesAdapter: JsonAdapter<List<GrxCampaignAttributes>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            GrxCampaignAttributes::class.java
        ),
        emptySet(), "sessionAttributes"
    )

    override fun fromJson(reader: JsonReader): GrxSessionAttributesResponse {
        var sessionAttributes: List<GrxCampaignAttributes>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the array throws at once, so a present key can never
                // yield a null list.
                0 -> sessionAttributes = sessionAttributesAdapter.fromJson(reader)
                    ?: throw unexpectedNull("sessionAttributes",
                        "sessionAttributes", reader)
                -1 -> {
                    // Other keys are ignored by skipping both their name and their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws after the object is closed. Otherwise the parsed list is copied
        // into a new mutable list before the response is constructed.
        return GrxSessionAttributesResponse((sessionAttributes
            ?: throw missingProperty("sessionAttributes", "sessionAttributes", reader)).toMutableList())
    }

    override fun toJson(writer: JsonWriter, value_: GrxSessionAttributesResponse?) {
        // Null is rejected, and the single key is always written with the response's attributes
        // list.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionAttributes")
        sessionAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 equals the length of the built string.
        return StringBuilder(50)
            .append("GeneratedJsonAdapter(")
            .append("GrxSessionAttributesResponse")
            .append(')')
            .toString()
    }
}
