package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

/**
 * Body of a two-factor set-up: the mobile number codes go to, and whether to enrol or leave.
 */
data class MFASetupRequest(
    @SerializedName("mobile") val mobile: String,
    @SerializedName("should_enroll") val shouldEnroll: Boolean
)
