package co.tallato.domain.model.unattached_pass

import co.tallato.sdk.Pass
import com.google.gson.annotations.SerializedName

/**
 * The user's passes that sit on no fare medium.
 */
data class UnAttachPassResponse(
    @SerializedName("passes") val passes: List<Pass>? = null
)
