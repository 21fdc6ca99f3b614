/*
 * Holds a barcode's account number, icon URL and organization name from JSON, and parcels those
 * three strings in a fixed order that createFromParcel reads back identically.
 */
package co.tallato.domain.model.incomm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IncommBarcodeDetail(
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("org_name") val orgName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncommBarcodeDetail> =
            object : Parcelable.Creator<IncommBarcodeDetail> {
                override fun createFromParcel(parcel: Parcel): IncommBarcodeDetail =
                    IncommBarcodeDetail(
                        accountNumber = parcel.readString()!!,
                        iconUrl = parcel.readString()!!,
                        orgName = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<IncommBarcodeDetail?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeString(iconUrl)
        out.writeString(orgName)
    }
}
