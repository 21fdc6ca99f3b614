package co.tallato.domain.model.credit_pass

import com.google.gson.annotations.SerializedName

/**
 * A product to credit and how many.
 */
data class CreditPassItemData(
    @SerializedName("product_uuid") val productId: String?,
    @SerializedName("quantity") val quantity: Int
)
