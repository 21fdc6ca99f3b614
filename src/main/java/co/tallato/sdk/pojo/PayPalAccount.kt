package co.tallato.sdk.pojo

import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import com.google.gson.annotations.SerializedName

/**
 * The user's PayPal accounts.
 */
data class PayPalAccount(
    @SerializedName("braintree_paypal_payment_methods")
    var braintreePaypalPaymentMethods: List<BraintreePaypalPaymentMethod>? = null
)
