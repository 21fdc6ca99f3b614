package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

/**
 * One OTP channel the organization offers for two-factor authentication, with its settings.
 */
data class MFAConfig(
    @SerializedName("type") val type: String? = null,
    @SerializedName("config") val config: SMSConfig
)
