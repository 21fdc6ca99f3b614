package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

/**
 * The order of search results: a field and "asc" or "desc".
 */
data class Sort(
    @SerializedName("field") val field: String,
    @SerializedName("order") val order: String
)
