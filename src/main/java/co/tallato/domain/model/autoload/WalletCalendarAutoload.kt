package co.tallato.domain.model.autoload

import com.google.gson.annotations.SerializedName

/**
 * The autoload set on a wallet.
 */
data class WalletCalendarAutoload(
    @SerializedName("autoload") val autoload: Autoload? = null
)
