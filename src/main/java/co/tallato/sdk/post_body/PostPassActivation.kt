package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

/**
 * Where a pass was activated from a link.
 */
data class PostPassActivation(
    @SerializedName("lat") val latitude: String?,
    @SerializedName("lon") val longitude: String?
)
