/*
 * Holds the deep-link path; it is null when the key is absent.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class DeeplinkConfiguration(
    @SerializedName("path") var path: String? = null
)
