/*
 * One order payment, parceled as a single Gson JSON string that CREATOR parses back into a new
 * Payment.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One payment of an order; a negative amount (minor units) is a refund.
 */
data class Payment(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("card_type") val cardType: String = "",
    @SerializedName("card_last_four") val cardLastFour: String? = null,
    @SerializedName("amount") val amount: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            // A card_type key absent from the string keeps its default through the no-argument
            // constructor, but an explicit JSON null would set cardType to null despite its
            // non-null type.
            override fun createFromParcel(source: Parcel): Payment = Gson().fromJson(source.readString(), Payment::class.java)

            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }
}
