package co.tallato.data.entity.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves displayName null when "display_name" is absent from the JSON.
 */
data class Organization(
    @SerializedName("display_name")
    val displayName: String? = null
)
