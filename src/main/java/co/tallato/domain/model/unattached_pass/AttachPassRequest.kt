package co.tallato.domain.model.unattached_pass

import com.google.gson.annotations.SerializedName

/**
 * The passes to attach and the fare medium that receives them.
 */
data class AttachPassRequest(
    @SerializedName("pass_uuids") val passUuids: List<String>,
    @SerializedName("faremedia_id") val fareMediumId: String
)
