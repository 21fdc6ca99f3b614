package co.tallato.domain.model.manage

import com.google.gson.annotations.SerializedName

/**
 * Wraps one response's "institutions" array, which is an empty list by default.
 */
data class InstitutionListResponse(
    @SerializedName("institutions") val institutions: List<Institution> = emptyList()
)
