package co.tallato.domain.interactor.authentication

import com.google.gson.annotations.SerializedName

/**
 * Body of the sign-in to the Velocia rewards program.
 */
data class VelociaLoginRequest(
    @SerializedName("location") val location: Location
)
