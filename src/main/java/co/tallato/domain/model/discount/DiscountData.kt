/*
 * Describes a computed discount: a serve uuid, a type, the original and discounted prices as ints,
 * and the affected products. It is mapped by Gson and parcelled field by field. The product list
 * is prefixed by a 0/1 null flag and then its size. CREATOR.createFromParcel reads the same fields
 * in the same order, and all fields are var, so callers can change them after creation.
 */
package co.tallato.domain.model.discount

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountData(
    @SerializedName("discount_serve_uuid") var discountServeUuid: String?,
    @SerializedName("discount_type") var discountType: String,
    @SerializedName("original_price") var originalPrice: Int = 0,
    @SerializedName("discount_price") var discountPrice: Int = 0,
    @SerializedName("products") var products: List<DiscountProduct>? = ArrayList<DiscountProduct>()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discountServeUuid)
        parcel.writeString(discountType)
        parcel.writeInt(originalPrice)
        parcel.writeInt(discountPrice)
        // products is a mutable property, so it cannot be smart-cast after this check; the !!
        // below re-read it.
        if (products == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, a one-item list writes 1, 1, then that product's fields. A null list
            // writes only 0.
            parcel.writeInt(products!!.size)
            for (product in products!!) {
                product.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountData> {
        override fun createFromParcel(parcel: Parcel): DiscountData {
            return DiscountData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                kotlin.run {
                    // A leading 0 marks a null list
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        val list = ArrayList<DiscountProduct>(size)
                        for (i in 0 until size)
                            list.add(DiscountProduct.CREATOR.createFromParcel(parcel))
                        list
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DiscountData?> {
            return arrayOfNulls(size)
        }
    }
}
