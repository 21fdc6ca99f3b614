/*
 * Holds one filter value: a required uuid, an optional text, description and image URL, and the
 * isHasNext flag. They are parcelled in that order.
 */
package co.tallato.domain.model.store.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One value of a store filter; isHasNext tells that choosing it leads to another filter.
 */
data class Value(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("value") val value: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("has_next") val isHasNext: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(value)
        parcel.writeString(shortDescription)
        parcel.writeString(imageUrl)
        // isHasNext is written as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isHasNext) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Value> {
        /**
         * uuid is non-null, so a null read back becomes an empty string. The final readInt gives
         * true for any non-zero value.
         */
        override fun createFromParcel(parcel: Parcel): Value = Value(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
    }
}
