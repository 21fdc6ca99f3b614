/*
 * Holds the Gson-mapped body of an MFA validation request, sent with snake_case JSON keys.
 */
package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

/**
 * The verification key, the code and enableMFA must always be given, while authType falls back to
 * SMS unless the caller passes another type.
 */
data class MFAValidateRequest(
    @SerializedName("verification_key")
    val verificationKey: String,
    @SerializedName("verification_code")
    val verificationCode: String,
    @SerializedName("user_uuid")
    val userUuid: String?,
    @SerializedName("enable_mfa")
    val enableMFA:Boolean,
    @SerializedName("mobile_number")
    val mobileNumber: String = "",
    @SerializedName("auth_type")
    val authType: String = "SMS"
)
