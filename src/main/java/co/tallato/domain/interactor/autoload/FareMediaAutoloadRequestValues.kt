package co.tallato.domain.interactor.autoload

import co.tallato.sdk.post_body.Payment
import com.google.gson.annotations.SerializedName

/**
 * The autoload of a fare medium as sent to the server: the payments that fund it, where the
 * request comes from, where passes are kept, the refill amount, the balance that triggers it and
 * the optional spending limit.
 */
data class FareMediaAutoloadRequestValues(
    @SerializedName("payments") val payments: List<Payment>,
    @SerializedName("faremedia_id") val fareMediumId: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lon") val longitude: Double,
    @SerializedName("ticket_storage_location") val ticketStorageLocation: Int,
    @SerializedName("autoload_value") val maxRefill: Int,
    @SerializedName("autoload_thresholdvalue") val reloadThreshold: Int,
    @SerializedName("spending_limit") val spendingLimit: Int?
)
