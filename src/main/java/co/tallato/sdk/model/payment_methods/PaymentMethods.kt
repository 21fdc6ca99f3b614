/*
 * Holds the user's payment methods grouped by kind, mapped from the platform's JSON through the
 * SerializedName keys. Across a Parcel the whole object travels as one JSON string: writeToParcel
 * turns it into text with Gson and CREATOR parses it back. The two sides must therefore stay in
 * step, and any field Gson can map survives the trip without being written one by one.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.pojo.PayPalAccount
import co.tallato.sdk.post_body.Ideal
import co.tallato.sdk.post_body.PayNearMe
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The user's payment methods, by kind.
 */
data class PaymentMethods(
    @SerializedName("cards") var cards: MutableList<Card>? = null,
    @SerializedName("paypal_accounts") var payPalAccounts: PayPalAccount? = null,
    @SerializedName("braintree_paypal_payment_methods") var braintreePaypalPaymentMethods: List<BraintreePaypalPaymentMethod>? = null,
    @SerializedName("ideal") var ideal: Ideal? = null,
    @SerializedName("dotpay") var dotPay: DotPay? = null,
    @SerializedName("google_wallet") var googlePay: GooglePay? = null,
    @SerializedName("pay_near_me") var payNearMe: PayNearMe? = null,
    @SerializedName("incomm") var incomm: Incomm? = null,
    @SerializedName("stored_wallets") var storedWallets: StoredWallets? = null,
    @SerializedName("stripe") var stripe: Stripe? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Written as its JSON text, which CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gson leaves null fields out of the text, and they read back as null, which matches every
        // default here.
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = object : Parcelable.Creator<PaymentMethods> {
            // Parses with a fresh Gson into this class, so the SerializedName keys decide which
            // JSON names fill which fields.
            override fun createFromParcel(source: Parcel): PaymentMethods =
                Gson().fromJson(source.readString(), PaymentMethods::class.java)

            override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
        }
    }
}
