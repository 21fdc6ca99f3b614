/*
 * Models a stored card read from JSON through Gson and passes it between Android components as a
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the ten fields in one fixed order, so
 * adding or moving a field means editing both. equals and hashCode both use uuid alone.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user's stored credit or debit card. Note: this does NOT hold the full
 * credit card number, only the last four digits.
 */
data class Card(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("type_id") val typeId: Int,
        @SerializedName("type_name") val typeName: String,
        @SerializedName("last_four") val lastFour: String,
        @SerializedName("expiration_date") val expirationDate: String,
        @SerializedName("cvv_required") val cvvRequired: Boolean = false,
        @SerializedName("cvv") var cvv: String? = null,
        @SerializedName("is_accepted") val accepted: Boolean,
        var amount: Int = 0
) : AbstractPaymentMethod() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(nickname)
        dest.writeInt(typeId)
        dest.writeString(typeName)
        dest.writeString(lastFour)
        dest.writeString(expirationDate)
        // Booleans are written as ints, true as 1 and false as 0, and the reader treats any
        // non-zero int as true.
        dest.writeInt((if (cvvRequired) 1 else 0))
        dest.writeString(cvv)
        dest.writeInt((if (accepted) 1 else 0))
        dest.writeInt(amount)
    }

    /**
     * This replaces the data-class equality, so two cards with the same uuid are equal even if
     * cvv, amount or nickname differ, which affects sets, maps and list lookups.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Card)
            uuid == other.uuid
        else
            false
    }

    /**
     * The hash is taken from uuid, the same field that equals compares.
     */
    override fun hashCode(): Int = uuid.hashCode()

    override fun toString(): String = "Card(uuid=$uuid, nickname=$nickname, typeId=$typeId, typeName=$typeName, lastFour=$lastFour, expirationDate=$expirationDate, cvvRequired=$cvvRequired, cvv=$cvv, accepted=$accepted, amount=$amount)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            // Fields are read in exactly the write order; the !! on the non-null strings throws if
            // the Parcel holds null there, while cvv may come back null.
            override fun createFromParcel(source: Parcel): Card = Card(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt()
            )
            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }

        const val VISA = "Visa"
        const val MASTERCARD = "MasterCard"
        const val AMERICAN_EXPRESS = "American Express"
        const val DINERS_CLUB = "Diners Club"
        const val DISCOVER = "Discover"
        const val JCB = "JCB"
    }
}
