/*
 * Gson model holding a client id read from the client_id field.
 */
package co.tallato.data.entity.model.config

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("client_id")
    val clientId: String? = null
)
