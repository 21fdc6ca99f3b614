package co.tallato.sdk.pojo

import android.os.Parcelable
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's PayPal accounts.
 */
@Parcelize
data class PayPalAccount(
    @SerializedName("braintree_paypal_payment_methods")
    var braintreePaypalPaymentMethods: List<BraintreePaypalPaymentMethod>? = null
) : Parcelable
