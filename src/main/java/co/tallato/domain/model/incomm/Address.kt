/*
 * Holds a postal address that Gson fills from JSON keys such as "zip_code" and
 * "formatted_address", and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the seven nullable strings in a fixed order, and CREATOR reads them back in that same
 * order, so the two sequences must always change together.
 */
package co.tallato.domain.model.incomm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("address1") @Expose val address1: String?,
    @SerializedName("city") @Expose val city: String?,
    @SerializedName("county") @Expose val county: String?,
    @SerializedName("state") @Expose val state: String?,
    @SerializedName("zip_code") @Expose val zipCode: String?,
    @SerializedName("country") @Expose val country: String?,
    @SerializedName("formatted_address") @Expose val formattedAddress: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            // Parcel.writeString accepts null and readString returns it as null, so absent fields
            // survive the round trip without a separate presence flag.
            override fun createFromParcel(parcel: Parcel): Address =
                Address(
                    address1 = parcel.readString(),
                    city = parcel.readString(),
                    county = parcel.readString(),
                    state = parcel.readString(),
                    zipCode = parcel.readString(),
                    country = parcel.readString(),
                    formattedAddress = parcel.readString()
                )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address1)
        out.writeString(city)
        out.writeString(county)
        out.writeString(state)
        out.writeString(zipCode)
        out.writeString(country)
        out.writeString(formattedAddress)
    }
}
