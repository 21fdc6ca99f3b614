/*
 * Carries an order total, the offer code text and the item list, each mapped by Gson to a
 * snake_case JSON key.
 */
package co.tallato.domain.model.order

import co.tallato.sdk.post_body.Item

import com.google.gson.annotations.SerializedName

data class ApplyPromoCode(
    @SerializedName("total")
    var total: String? = null,
    @SerializedName("offer_code_text")
    var offerCodeText: String? = null,
    @SerializedName("items")
    var items: List<Item>? = null
)
