package co.tallato.domain.model.manage

import com.google.gson.annotations.SerializedName

/**
 * Outcome of a U-Pass eligibility check.
 */
data class UPassEligibilityResponseData(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null
)
