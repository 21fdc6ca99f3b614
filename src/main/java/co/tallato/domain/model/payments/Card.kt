/*
 * Holds a stored payment card's uuid, type, last four digits, expiry month and expiry year as
 * strings, plus whether it is the default. It parcels them in that order.
 */
package co.tallato.domain.model.payments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A stored payment card.
 */
data class Card(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("card_type") val cardType: String? = null,
    @SerializedName("last_four") val lastFour: String? = null,
    @SerializedName("exp_month") val expMonth: String? = null,
    @SerializedName("exp_year") val expYear: String? = null,
    @SerializedName("default") val isDefault: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(cardType)
        parcel.writeString(lastFour)
        parcel.writeString(expMonth)
        parcel.writeString(expYear)
        // isDefault is written as an int: true gives 1 and false gives 0.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Card> {
        /**
         * The last readInt turns the flag back into a Boolean: 1 gives true, 0 gives false, and
         * any other non-zero value also gives true.
         */
        override fun createFromParcel(parcel: Parcel): Card = Card(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}
