package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

/**
 * The key that ties the code sent to the user to this set-up.
 */
data class MFASetupResponse(
    @SerializedName("verification_key") val verificationKey: String = ""
)
