package co.tallato.domain.model.init_fare_capping

import com.google.gson.annotations.SerializedName

/**
 * Wraps the JSON "result" array of fare caps, and is null when the key is absent.
 */
data class InitFareCappingData(
    @SerializedName("result") val fareCappingList: List<InitFareCapping>? = null
)
