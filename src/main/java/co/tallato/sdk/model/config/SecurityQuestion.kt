/*
 * isEnabled defaults to false, while blockAppAccess stays null when its key is absent.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class SecurityQuestion(
    @SerializedName("is_enabled") var isEnabled: Boolean = false,
    @SerializedName("block_app_access") var blockAppAccess: Boolean? = null
)
