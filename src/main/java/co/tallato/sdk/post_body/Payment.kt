package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

/**
 * One payment of an order or an autoload: the amount (minor units) taken from a stored payment
 * method, with its security code when it asks for one, or through iDEAL.
 */
class Payment {
    @SerializedName("amount")
    var amount: Int = 0

    @SerializedName("payment_method_uuid")
    var paymentMethodUuid: String? = null

    @SerializedName("cvv")
    var cvv: String? = null

    @SerializedName("ideal")
    var ideal: Ideal? = null
}
