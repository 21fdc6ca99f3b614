package co.tallato.domain.interactor.authentication

import com.google.gson.annotations.SerializedName

/**
 * Where the user is, when known.
 */
data class Location(
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?
)
