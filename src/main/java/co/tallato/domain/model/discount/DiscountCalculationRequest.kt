/*
 * Bundles a product list and an optional discount as a Gson-mapped request and as a Parcelable.
 * Each nullable part is written behind an int flag, 0 for null and 1 otherwise, and the list also
 * carries its size. createFromParcel reads the list flag, size and entries, then the discount flag
 * and discount, in exactly that sequence.
 */
package co.tallato.domain.model.discount

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountCalculationRequest(
    @SerializedName("products") val products: List<DiscountProduct>? = ArrayList(),
    @SerializedName("discount") val discount: Discount?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (products == null)
            // No size follows a 0 flag, so the reader reads no size in that case.
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, two products write 1, 2, then each product's fields. An empty list
            // writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel,flags)
            }
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The discount's two strings follow its flag directly.
            discount.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountCalculationRequest> {
        override fun createFromParcel(parcel: Parcel): DiscountCalculationRequest {
            // A leading 0 marks a null list or discount
            val products = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<DiscountProduct>(size)
                for (i in 0 until size)
                    list.add(DiscountProduct.CREATOR.createFromParcel(parcel))
                list
            }
            // Any nonzero flag counts as present, which matches the 1 written by writeToParcel.
            val discount = if (parcel.readInt() != 0) Discount.CREATOR.createFromParcel(parcel) else null
            return DiscountCalculationRequest(products, discount)
        }

        override fun newArray(size: Int): Array<DiscountCalculationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
