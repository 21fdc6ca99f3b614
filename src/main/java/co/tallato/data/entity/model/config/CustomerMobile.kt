package co.tallato.data.entity.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves client null when "client" is absent from the JSON.
 */
data class CustomerMobile(
    @SerializedName("client")
    val client: Client? = null
)
