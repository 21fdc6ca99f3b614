/*
 * Carries a discount's type and percentage, both as nullable strings as Gson maps them. The two
 * fields are parcelled in a fixed order that createFromParcel reads back.
 */
package co.tallato.domain.model.discount

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Discount(
    @SerializedName("discount_type") val discountType: String?,
    @SerializedName("discount_percentage") val discountPercentage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the reads in createFromParcel: type first, percentage second.
        parcel.writeString(discountType)
        parcel.writeString(discountPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            // Both fields are nullable, so a null written here comes back as null without any
            // assertion.
            return Discount(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
