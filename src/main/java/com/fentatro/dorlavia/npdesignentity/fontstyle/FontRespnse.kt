/*
 * Describes a JSON object read by Gson whose keys are the numeric strings "1" to "14", each
 * holding one FontStyleResponse for the language the property is named after.
 */
package com.fentatro.dorlavia.npdesignentity.fontstyle

import com.google.gson.annotations.SerializedName

data class FontRespnse(
    @SerializedName("1") val eng: FontStyleResponse,
    @SerializedName("2") val hindi: FontStyleResponse,
    @SerializedName("3") val marathi: FontStyleResponse,
    @SerializedName("4") val bengali: FontStyleResponse,
    @SerializedName("5") val kannada: FontStyleResponse,
    @SerializedName("6") val gujrati: FontStyleResponse,
    @SerializedName("7") val malayalam: FontStyleResponse,
    @SerializedName("8") val tamil: FontStyleResponse,
    @SerializedName("9") val telugu: FontStyleResponse,
    @SerializedName("10") val urdu: FontStyleResponse,
    @SerializedName("11") val oriya: FontStyleResponse,
    @SerializedName("12") val nepali: FontStyleResponse,
    @SerializedName("13") val punjabi: FontStyleResponse,
    @SerializedName("14") val asamiya: FontStyleResponse
)
