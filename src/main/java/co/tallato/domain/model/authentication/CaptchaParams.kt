/*
 * Gson model of the four captcha values, all kept as plain strings, gen_time included, with no
 * parsing or checks.
 */
package co.tallato.domain.model.authentication

import com.google.gson.annotations.SerializedName

data class CaptchaParams(
    @SerializedName("lot_number") val lotNumber: String,
    @SerializedName("pass_token") val passToken: String,
    @SerializedName("gen_time") val genTime: String,
    @SerializedName("captcha_output") val captchaOutput: String
)
