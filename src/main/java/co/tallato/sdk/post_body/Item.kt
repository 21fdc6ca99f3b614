package co.tallato.sdk.post_body

import co.tallato.sdk.model.subscriptions.InputFields
import com.google.gson.annotations.SerializedName

/**
 * One product line of an order or a promo code request; price in minor units.
 */
class Item {
    @SerializedName("product_uuid")
    var productUuid: String? = null

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("qty")
    var qty: Int = 0

    @SerializedName("input_fields")
    var inputFields: InputFields? = null
}
