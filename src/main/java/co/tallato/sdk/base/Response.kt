package co.tallato.sdk.base

import co.tallato.sdk.BMError
import com.google.gson.annotations.SerializedName

/**
 * The platform's response envelope with a typed payload: {"data": ..., "errors": [...]}.
 */
data class Response<T>(
    @SerializedName("data") val data: T? = null,
    @SerializedName("errors") val errors: List<BMError>? = null
) {
    /**
     * The first error of the response, or null when it has none.
     */
    val errorIfAny: BMError?
        get() = errors?.firstOrNull()
}
