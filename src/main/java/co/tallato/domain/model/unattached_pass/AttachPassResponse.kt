package co.tallato.domain.model.unattached_pass

import com.google.gson.annotations.SerializedName

/**
 * Tells whether the attach worked; success stays false unless it is set.
 */
data class AttachPassResponse(
    @SerializedName("success") val success: Boolean = false
)
