/*
 * Holds a Gson-mapped MFA validation reply, including an OAuth token; every field is nullable, so
 * absent JSON keys stay null.
 */
package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

data class MFAValidateResponse(
    @SerializedName("response_type")
    val responseType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("oauth_token")
    val authToken: String?
)
