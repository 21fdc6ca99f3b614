package co.tallato.sdk.model.payment_methods

import co.tallato.sdk.Helpers.PaymentMethod
import com.google.gson.annotations.SerializedName

/**
 * A payment method of the user; at most one of them is the default.
 */
abstract class AbstractPaymentMethod : PaymentMethod {
    @SerializedName("is_default")
    var default: Boolean = false
}
