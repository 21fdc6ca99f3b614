/*
 * Holds the Gson-mapped SMS one-time-code settings: expiration time, code length and retry count.
 */
package co.tallato.domain.model.authentication.mfa

import com.google.gson.annotations.SerializedName

data class SMSConfig(
    @SerializedName("expiration_time")
    val expirationTime: Int,
    @SerializedName("otp_length")
    val otpLength: Int,
    @SerializedName("retry_count")
    val retryCount: Int)
