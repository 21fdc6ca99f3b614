/*
 * Carries one discounted product's prices, discount, quantity and percent, read from JSON and
 * passed through a Parcel.
 */
package co.tallato.domain.model.discount

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A product of a discount: its discounted and original prices, the discount amount, the product,
 * the quantity and the discount percent.
 */
data class DiscountProduct(
    @SerializedName("discounted_price") val discountedPrice: Int = 0,
    @SerializedName("original_price") val originalPrice: Int = 0,
    @SerializedName("discount_amount") val discountAmount: Int = 0,
    @SerializedName("product_id") val product_id: String? = null,
    @SerializedName("quantity") val quantity: Int = 0,
    @SerializedName("discount_percent") val discount_percent: Double = 0.0
) : Parcelable {

    /**
     * Writes fields in constructor order: three ints, a string, an int, then a double.
     * createFromParcel reads them by position, so adding or moving a field means changing both
     * methods the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(discountedPrice)
        parcel.writeInt(originalPrice)
        parcel.writeInt(discountAmount)
        parcel.writeString(product_id)
        parcel.writeInt(quantity)
        parcel.writeDouble(discount_percent)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads in exactly the order written. A null product_id goes out through writeString and comes
     * back null through readString.
     */
    companion object CREATOR : Parcelable.Creator<DiscountProduct> {
        override fun createFromParcel(parcel: Parcel): DiscountProduct = DiscountProduct(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readDouble()
        )

        /**
         * Array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<DiscountProduct?> = arrayOfNulls(size)
    }
}
