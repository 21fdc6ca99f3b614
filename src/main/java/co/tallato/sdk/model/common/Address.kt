/*
 * Passes an address between Android components by turning the whole object into one Gson JSON
 * string in writeToParcel and parsing that string back in CREATOR. The parcel format is therefore
 * the @SerializedName JSON, not field-by-field writes.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A postal address of the user.
 */
data class Address(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("address_name") val addressName: String? = null,
    @SerializedName("line1") val addressLine1: String? = null,
    @SerializedName("line2") val addressLine2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("zip_code") val postalCode: String? = null,
    @SerializedName("country") val country: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With Gson's default settings a null property is left out of the JSON and reads back as
        // null.
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(source: Parcel): Address = Gson().fromJson(source.readString(), Address::class.java)

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
