/*
 * Holds the security question list that Gson parses, plus display_limit, which defaults to 0 when
 * a Kotlin caller omits it.
 */
package co.tallato.domain.model.security_questions

import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo

import com.google.gson.annotations.SerializedName

data class SecurityQuestionsResponse(
    @SerializedName("display_limit") val securityQuestionDisplayLimit: Int = 0,
    @SerializedName("security_questions") val securityQuestionInfoList: List<SecurityQuestionInfo>
)
