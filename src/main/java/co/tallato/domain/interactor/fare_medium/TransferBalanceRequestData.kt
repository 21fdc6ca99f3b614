package co.tallato.domain.interactor.fare_medium

import com.google.gson.annotations.SerializedName

/**
 * Body of a balance transfer between two fare media.
 */
data class TransferBalanceRequestData(
    @SerializedName("from_faremedia_uuid") val fromFareMediumUuid: String,
    @SerializedName("to_faremedia_uuid") val toFareMediumUuid: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("is_auto_transfer") val isAutoTransfer: Boolean = false,
    @SerializedName("is_commuter_benefits") val isCommuterBenefits: Boolean = false
)
