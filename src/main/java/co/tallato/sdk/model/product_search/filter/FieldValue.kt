/*
 * Holds one filter option, pairing the JSON filter_value with its display_name, and carries it
 * between Android components as a Parcel by writing and reading the two strings.
 */
package co.tallato.sdk.model.product_search.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FieldValue(
    @SerializedName("filter_value") val filterValue: String,
    @SerializedName("display_name") val displayName: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, since a Parcel stores values
     * by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(filterValue)
            writeString(displayName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldValue> = object : Parcelable.Creator<FieldValue> {
            // The !! makes reading throw if either string was written as null.
            override fun createFromParcel(source: Parcel): FieldValue = FieldValue(
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<FieldValue?> = arrayOfNulls(size)
        }
    }
}
