package co.tallato.domain.model.fare_medium

import com.google.gson.annotations.SerializedName

/**
 * Body of a pass transfer: the fare medium that receives the passes and the passes moved.
 */
data class TransferPassRequestData(
    @SerializedName("target_faremedia_uuid") val targetFareMediumUuid: String,
    @SerializedName("pass_uuids") val passUuids: List<String>
)
