package co.tallato.domain.model.agency

import com.google.gson.annotations.SerializedName

/**
 * An agency (child organization) the user can buy tickets from.
 */
data class Agency(
    @SerializedName("legacy_uuid") val legacyUUID: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("full_name") val fullName: String? = null
)
