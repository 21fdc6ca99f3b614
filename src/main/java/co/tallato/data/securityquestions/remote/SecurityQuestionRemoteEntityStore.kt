/*
 * Contract the security question repository forwards to: three suspend calls, two reads and one
 * update. Each returns a Response that wraps SecurityQuestionsResponse, so callers handle the
 * update's result the same way as a read.
 */
package co.tallato.data.securityquestions.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion

/**
 * The organization's security questions and the user's answers.
 */
interface SecurityQuestionRemoteEntityStore : RemoteEntityStore {
    suspend fun getAllSecurityQuestions(): Response<SecurityQuestionsResponse>
    suspend fun getUserSecurityQuestions(): Response<SecurityQuestionsResponse>
    suspend fun updateSecurityQuestions(updateSecurityQuestion: UpdateSecurityQuestion): Response<SecurityQuestionsResponse>
}
