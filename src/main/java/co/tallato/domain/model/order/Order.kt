/*
 * Holds one order's uuid, total, payment type, payment status and purchase time as the server
 * sends them. It is parcelled field by field in declaration order.
 */
package co.tallato.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An order as the server reports it.
 */
data class Order(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("time_purchased") val timePurchased: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // total is a non-null Int that defaults to 0, so writeInt needs no null flag.
        parcel.writeInt(total)
        parcel.writeString(paymentType)
        parcel.writeString(paymentStatus)
        parcel.writeString(timePurchased)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Reads in writeToParcel's order. readInt must stay second, between uuid and paymentType,
         * or every later string shifts.
         */
        override fun createFromParcel(parcel: Parcel): Order = Order(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }
}
