/*
 * Pairs a key with a list of string values, read by Gson and carried through a Parcel as a string
 * followed by a string list.
 */
package co.tallato.sdk.model.orders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AllowedAttribute(
    @SerializedName("key") val key: String?,
    @SerializedName("values") val values: List<String>? = ArrayList()
) : Parcelable {

    /**
     * createStringArrayList returns null when a null list was written, which fits the nullable
     * values property. The empty-list default is not applied on this path.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllowedAttribute> {
        override fun createFromParcel(parcel: Parcel): AllowedAttribute {
            return AllowedAttribute(parcel)
        }

        override fun newArray(size: Int): Array<AllowedAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
