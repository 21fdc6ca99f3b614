package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

/**
 * The payment of an order made before: its payments and whether to keep a new card.
 */
class MakePayment {
    @SerializedName("payment_type")
    var paymentType: String? = null

    @SerializedName("payments")
    var payments: List<Payment>? = null

    @SerializedName("save_card")
    var saveCard: Boolean = false
}
