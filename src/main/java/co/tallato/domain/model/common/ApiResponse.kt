/*
 * Generic response envelope holding the server time, the errors and the typed data.
 */
package co.tallato.domain.model.common

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope with typed data.
 */
data class ApiResponse<T>(
    @SerializedName("server_time")
    val serverTime: String? = null,
    @SerializedName("errors")
    val errors: List<BMError> = arrayListOf(),
    @SerializedName("data")
    val data: T? = null
) {
    /**
     * True when errors has at least one entry. The isNullOrEmpty check also covers a null that
     * Gson may set.
     */
    fun hasErrors(): Boolean = !errors.isNullOrEmpty()
}
