/*
 * Carries a PayNearMe payment method by uuid and, for an order, the payment slip page url. It
 * crosses a Parcel field by field: two strings, then the inherited default flag as an int.
 */
package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.payment_methods.AbstractPaymentMethod
import com.google.gson.annotations.SerializedName

/**
 * PayNearMe cash payment: for an order, the page with the payment slip.
 */
class PayNearMe(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("url") val url: String? = null
) : AbstractPaymentMethod() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(url)
        // Written last and read last in createFromParcel. A Parcel carries no field names, so the
        // write order here and the read order there must match.
        dest.writeInt(if (default) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayNearMe> = object : Parcelable.Creator<PayNearMe> {
            override fun createFromParcel(source: Parcel) =
                PayNearMe(source.readString(), source.readString()).apply { default = source.readInt() != 0 }

            override fun newArray(size: Int): Array<PayNearMe?> = arrayOfNulls(size)
        }
    }
}
