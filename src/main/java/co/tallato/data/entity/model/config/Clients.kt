package co.tallato.data.entity.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves customerMobile null when "customer_mobile" is absent from the JSON.
 */
data class Clients(
    @SerializedName("customer_mobile")
    val customerMobile: CustomerMobile? = null
)
