package co.tallato.sdk.remote_config

import com.google.gson.annotations.SerializedName

/**
 * One remote setting, e.g. key "pin_length" with value "4". Values are always text.
 */
data class ConfigPair(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
)
