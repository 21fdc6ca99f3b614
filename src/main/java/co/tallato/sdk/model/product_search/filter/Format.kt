/*
 * Describes a filter's format with two strings, data_type and limit, and lets it pass through a
 * Parcel; writeToParcel and CREATOR handle the fields in the same order.
 */
package co.tallato.sdk.model.product_search.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Format(
    @SerializedName("data_type") val dataType: String,
    @SerializedName("limit") val limit: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(dataType)
            writeString(limit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Format> = object : Parcelable.Creator<Format> {
            // Reads back in write order; a null string makes the !! throw.
            override fun createFromParcel(source: Parcel): Format = Format(
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Format?> = arrayOfNulls(size)
        }
    }
}
