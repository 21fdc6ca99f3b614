/*
 * Parcels a PayPal payment method field by field: uuid, token, email, then the default flag from
 * AbstractPaymentMethod as an int, and CREATOR reads them in that order. nonce is not written, so
 * a copy rebuilt from a parcel has a null nonce.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A PayPal account stored through Braintree; token names it at Braintree.
 */
class BraintreePaypalPaymentMethod(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("email") val email: String?
) : AbstractPaymentMethod() {

    /** The PayPal nonce sent when the account is added; the server answers with uuid/token/email. */
    @SerializedName("payment_method_nonce")
    var nonce: String? = null

    /**
     * Sets only nonce, leaving uuid, token and email null and default false.
     */
    constructor(nonce: String) : this(null, null, null) {
        this.nonce = nonce
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(token)
        dest.writeString(email)
        dest.writeInt(if (default) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BraintreePaypalPaymentMethod> = object : Parcelable.Creator<BraintreePaypalPaymentMethod> {
            // Kotlin evaluates the three readString arguments left to right, which matches the
            // written order of uuid, token and email.
            override fun createFromParcel(source: Parcel) =
                BraintreePaypalPaymentMethod(source.readString(), source.readString(), source.readString()).apply {
                    default = source.readInt() != 0
                }

            override fun newArray(size: Int): Array<BraintreePaypalPaymentMethod?> = arrayOfNulls(size)
        }
    }
}
