package co.tallato.domain.model.credit_pass

import com.google.gson.annotations.SerializedName

/**
 * Body of a pass credit: the products, whether the passes are kept on this device, and whether
 * the credit comes from a deep link.
 */
data class CreditPassRequest(
    @SerializedName("items") val items: List<CreditPassItemData>,
    @SerializedName("save_to_device") val saveToDevice: Boolean,
    @SerializedName("is_deep_link") val isDeepLink: Boolean
)
