package co.tallato.domain.model.payments

import co.tallato.sdk.post_body.Payment
import com.google.gson.annotations.SerializedName

/**
 * The autoload of a wallet as sent to the server: the refill amount, the balance that triggers
 * it, whether it is on, the payments that fund it, the wallet and the optional spending limit.
 */
data class CreateWalletAutoload(
    @SerializedName("autoload_value") val autoloadValue: Int,
    @SerializedName("autoload_thresholdvalue") val autoloadThresholdValue: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("payments") val payments: List<Payment>,
    @SerializedName("wallet_uuid") val walletUuid: String,
    @SerializedName("spending_limit") val spendingLimit: Int?
)
