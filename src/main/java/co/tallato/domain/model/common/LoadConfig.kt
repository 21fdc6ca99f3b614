package co.tallato.domain.model.common

import co.tallato.sdk.model.payment_methods.WalletLoadMoneyConfig
import com.google.gson.annotations.SerializedName

/**
 * Load limits of the organization: the wallet balance cap and the load-money configuration.
 */
data class LoadConfig(
    @SerializedName("max_wallet_balance")
    val maxWalletBalance: Int? = null,
    @SerializedName("load_config")
    val walletLoadMoneyConfig: WalletLoadMoneyConfig? = null
)
