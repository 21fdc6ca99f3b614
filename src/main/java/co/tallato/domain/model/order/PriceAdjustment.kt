/*
 * Pairs a product uuid with the price an offer sets for it, and is parcelled as a string followed
 * by a double.
 */
package co.tallato.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The price an offer gives one product.
 */
data class PriceAdjustment(
    @SerializedName("product_uuid") val productUuid: String? = null,
    @SerializedName("adjusted_price") val adjustedPrice: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productUuid)
        parcel.writeDouble(adjustedPrice)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceAdjustment> {
        /**
         * Reads productUuid and then adjustedPrice. The double is non-null and defaults to 0.0, so
         * no null flag is written or read.
         */
        override fun createFromParcel(parcel: Parcel): PriceAdjustment =
            PriceAdjustment(parcel.readString(), parcel.readDouble())

        override fun newArray(size: Int): Array<PriceAdjustment?> = arrayOfNulls(size)
    }
}
