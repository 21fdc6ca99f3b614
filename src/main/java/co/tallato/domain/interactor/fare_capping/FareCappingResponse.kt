/*
 * Holds fare cappings read from the JSON key fare_cappings. The list is nullable with a null
 * default, so an absent list and an empty one stay distinct.
 */
package co.tallato.domain.interactor.fare_capping

import co.tallato.domain.model.fare_capping.FareCapping
import com.google.gson.annotations.SerializedName

data class FareCappingResponse(
    @SerializedName("fare_cappings") val fareCappingList: List<FareCapping>? = null
)
