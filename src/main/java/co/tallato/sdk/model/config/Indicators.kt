/*
 * Holds the error and success indicator colour strings, null when absent.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Indicators(
    @SerializedName("error") var error: String? = null,
    @SerializedName("success") var success: String? = null
)
