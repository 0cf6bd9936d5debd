/*
 * Holds an API URL and swipe settings, with a time that defaults to 7 and cancelable that defaults
 * to false. It can be read from JSON through Moshi and passed between Android components as a
 * Parcelable. The parcel format is a string followed by two ints, written by writeToParcel and
 * read back in the same order by the creator.
 */
package com.ixvevel.np.shared.solronex.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolroNexData(
    val apiUrl: String,
    val swipeTime: Int = 7,
    val swipeCancelable: Boolean = false
) : Parcelable {
    class SolroNexDataCreator :
        Parcelable.Creator<SolroNexData> {

        override fun createFromParcel(parcel: Parcel): SolroNexData {
            return SolroNexData(
                apiUrl = parcel.readString()!!,
                swipeTime = parcel.readInt(),
                swipeCancelable = if (parcel.readInt() == 0) false else true
            )
        }

        override fun newArray(size: Int): Array<SolroNexData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(apiUrl)
        dest.writeInt(swipeTime)
        dest.writeInt(if (swipeCancelable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolroNexData> =
            SolroNexDataCreator()
    }
}
