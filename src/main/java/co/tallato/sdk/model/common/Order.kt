/*
 * Makes an order Parcelable through JSON: writeToParcel stores one Gson string and CREATOR parses
 * it back. Gson writes the nested orderItems, payments and fareMediumReceipt by reflection into
 * that same string, not through their own writeToParcel, so their parcel code plays no part here.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * An order of the user with its lines and payments. Amounts are in the currency's minor units;
 * paymentStatus is e.g. "PAID" or "PAYMENTS_PENDING".
 */
data class Order(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("reference_number") val referenceNumber: String? = null,
    @SerializedName("time_purchased") val timePurchased: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("original_total") val originalTotal: Int = 0,
    @SerializedName("total_order_discount") val totalOrderDiscount: Int = 0,
    @SerializedName("refund") val refund: Int = 0,
    @SerializedName("order_items") val orderItems: List<OrderItem>? = null,
    @SerializedName("payments") val payments: List<Payment>? = null,
    @SerializedName("fare_medium_receipt") val fareMediumReceipt: FareMediumReceipt? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Every constructor parameter has a default, so Gson builds the object through the
            // no-argument constructor and an absent key keeps its default, e.g. total 0 and
            // orderItems null.
            override fun createFromParcel(source: Parcel): Order = Gson().fromJson(source.readString(), Order::class.java)

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
