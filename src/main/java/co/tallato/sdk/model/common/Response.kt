package co.tallato.sdk.model.common

import co.tallato.sdk.BMError
import com.google.gson.annotations.SerializedName

/**
 * The platform's response envelope: the payload, the errors (empty on success) and the server's
 * clock, which the SDK compares with the device's.
 */
data class Response(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("errors") val errors: List<BMError> = ArrayList(),
    @SerializedName("server_time") val serverTime: String? = null
)
