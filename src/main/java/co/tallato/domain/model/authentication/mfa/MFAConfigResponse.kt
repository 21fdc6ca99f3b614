package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

/**
 * List of OTP channels; it is an empty list when the key is absent.
 */
data class MFAConfigResponse(
    @SerializedName("otp_configs") val otpConfigs: List<MFAConfig> = emptyList()
)
