/*
 * Remote store for security questions that forwards each suspend call to the coroutineOvertureApi
 * member of OvertureRestApiStore. It returns that Response as is, with no mapping or retry.
 */
package co.tallato.data.securityquestions.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion

/**
 * The three constructor arguments are handed only to OvertureRestApiStore; this class keeps none
 * of them itself.
 */
class SecurityQuestionRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    SecurityQuestionRemoteEntityStore {

    override suspend fun getAllSecurityQuestions(): Response<SecurityQuestionsResponse> =
        coroutineOvertureApi.getAllSecurityQuestions()

    override suspend fun getUserSecurityQuestions(): Response<SecurityQuestionsResponse> =
        coroutineOvertureApi.getUserSecurityQuestions()

    /**
     * The update object is passed through unchanged.
     */
    override suspend fun updateSecurityQuestions(updateSecurityQuestion: UpdateSecurityQuestion): Response<SecurityQuestionsResponse> =
        coroutineOvertureApi.updateSecurityQuestions(updateSecurityQuestion)
}
