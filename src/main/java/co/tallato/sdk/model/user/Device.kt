package co.tallato.sdk.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The device of an app installation, as the platform records it.
 */
data class Device(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("os") val os: String? = null,
    @SerializedName("os_version") val osVersion: String? = null
) : Serializable
