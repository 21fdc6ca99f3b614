package co.tallato.domain.repository

import co.tallato.domain.model.common.Response
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion

interface SecurityQuestionRepository : Repository {
    /** Every question the organization offers, with how many the user must answer. */
    suspend fun getAllSecurityQuestions(): Response<SecurityQuestionsResponse>

    /** The questions the user has answered. */
    suspend fun getUserSecurityQuestions(): Response<SecurityQuestionsResponse>

    suspend fun updateSecurityQuestions(updateSecurityQuestion: UpdateSecurityQuestion): Response<SecurityQuestionsResponse>
}
