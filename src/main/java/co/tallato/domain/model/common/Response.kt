package co.tallato.domain.model.common

import com.google.gson.annotations.SerializedName

/**
 * Typed reply of a coroutine call: the server's clock, its errors and the data.
 */
data class Response<out T>(
    @SerializedName("server_time")
    val serverTime: String? = null,
    @SerializedName("errors")
    val errors: List<BMError>? = null,
    @SerializedName("data")
    val data: T? = null
) {
    /**
     * The first error the reply carries, or null when it has none.
     */
    val errorIfAny: BMError?
        get() = errors?.firstOrNull()
}
