package co.tallato.domain.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * Where the signed-in rewards page is.
 */
data class VelociaLoginData(
    @SerializedName("redirect_url") val redirectUrl: String = ""
)
