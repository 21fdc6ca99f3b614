/*
 * Gson request body carrying a list of security questions and whether they are linked, which
 * defaults to false.
 */
package co.tallato.sdk.model.securityquestions

import com.google.gson.annotations.SerializedName

data class UpdateSecurityQuestion(
    @field:SerializedName("security_questions")
    val securityQuestions: List<SecurityQuestionInfo>,

    @field:SerializedName("questions_linked")
    var questionsLinked: Boolean = false
)
