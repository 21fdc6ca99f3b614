/*
 * Optional license plate and spot number entered for a subscription, mapped from JSON by Gson and
 * passed between Android components as a Parcel; either value may be null throughout.
 */
package co.tallato.sdk.model.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InputFields(
        @SerializedName("license_plate_number")
        var licensePlateNumber: String? = null,
        @SerializedName("spot_number")
        var spotNumber: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The plate is written before the spot, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(licensePlateNumber)
        out.writeString(spotNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputFields> = object : Parcelable.Creator<InputFields> {
            override fun createFromParcel(source: Parcel): InputFields = InputFields(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<InputFields?> = arrayOfNulls(size)
        }
    }
}
