/*
 * A Stripe payment method that carries only a uuid, which can be read through getUuid but set only
 * by the creator when it unparcels.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Stripe() : AbstractPaymentMethod() {
    @SerializedName("uuid")
    private var uuid: String? = null

    fun getUuid(): String? = uuid

    companion object CREATOR : Parcelable.Creator<Stripe> {
        override fun createFromParcel(parcel: Parcel): Stripe {
            val stripe = Stripe()
            // Consumes the placeholder int that writeToParcel writes first; its value is ignored.
            parcel.readInt()
            stripe.uuid = parcel.readString()
            return stripe
        }

        override fun newArray(size: Int): Array<Stripe?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay paired with the discarded readInt in createFromParcel, or the uuid would be
        // read from the wrong position.
        dest.writeInt(1)
        dest.writeString(uuid)
    }
}
