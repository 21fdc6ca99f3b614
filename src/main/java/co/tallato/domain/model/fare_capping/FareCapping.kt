package co.tallato.domain.model.fare_capping

import com.google.gson.annotations.SerializedName

/**
 * One fare cap of the user: how many of the target uses are done in the current cycle.
 */
data class FareCapping(
    @SerializedName("organization_name") val organizationName: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("current_quantity") val currentQuantity: Int = 0,
    @SerializedName("target_quantity") val targetQuantity: Int = 0,
    @SerializedName("description") val description: String = "",
    @SerializedName("cycle_start_time") val cycleStartTime: String? = null,
    @SerializedName("cycle_end_time") val cycleEndTime: String? = null,
    @SerializedName("more_info") val moreInfo: List<String> = emptyList()
)
