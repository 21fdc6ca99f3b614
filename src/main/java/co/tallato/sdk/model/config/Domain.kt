/*
 * Holds the server base URLs and the region; each is null when its key is absent.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Domain(
    @SerializedName("overture_url") val overtureUrl: String? = null,
    @SerializedName("accounts_url") val accountsUrl: String? = null,
    @SerializedName("region") val region: String? = null
)
