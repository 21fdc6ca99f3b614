/*
 * Wraps the agency list that arrives under the JSON key child_agencies. Kotlin construction
 * without it gives an empty list.
 */
package co.tallato.domain.interactor.agency

import co.tallato.domain.model.agency.Agency
import com.google.gson.annotations.SerializedName

data class AgencyListResponse(
    @SerializedName("child_agencies") val childAgencies: List<Agency> = emptyList()
)
