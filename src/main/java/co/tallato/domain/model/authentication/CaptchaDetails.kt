/*
 * Gson model that pairs a captcha's source and id with its parameter set, under snake_case JSON
 * keys.
 */
package co.tallato.domain.model.authentication

import com.google.gson.annotations.SerializedName

data class CaptchaDetails(
    @SerializedName("captcha_source") val captchaSource: String,
    @SerializedName("captcha_id") val captchaId: String,
    @SerializedName("captcha_params") val captchaParams: CaptchaParams
)
