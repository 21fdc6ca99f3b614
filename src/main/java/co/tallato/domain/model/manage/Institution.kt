package co.tallato.domain.model.manage

import com.google.gson.annotations.SerializedName

/**
 * A school or employer whose U-Pass program a fare medium can join.
 */
data class Institution(
    @SerializedName("institution_id") val institutionId: String,
    @SerializedName("name") val name: String
)
