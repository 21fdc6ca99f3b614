/*
 * Holds the customer mobile client's ID as read from the JSON configuration.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("client_id") var clientId: String? = null
)
