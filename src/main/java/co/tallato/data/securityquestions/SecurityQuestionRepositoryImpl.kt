/*
 * Repository for security questions that sends each of its three calls straight to the remote
 * store it inherits from RepositoryImpl and returns that store's Response unchanged. It neither
 * reads nor writes the local store and does not consult the network manager, so there is no cached
 * answer when a call fails.
 */
package co.tallato.data.securityquestions

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.domain.repository.SecurityQuestionRepository
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion

/**
 * Questions and answers stay on the server.
 */
class SecurityQuestionRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: SecurityQuestionRemoteEntityStore,
    localStore: SecurityQuestionLocalEntityStore
) : RepositoryImpl<SecurityQuestionRemoteEntityStore, SecurityQuestionLocalEntityStore>(networkManager, remoteStore, localStore),
    SecurityQuestionRepository {

    override suspend fun getAllSecurityQuestions(): Response<SecurityQuestionsResponse> =
        remoteStore.getAllSecurityQuestions()

    override suspend fun getUserSecurityQuestions(): Response<SecurityQuestionsResponse> =
        remoteStore.getUserSecurityQuestions()

    /**
     * The update's result comes back as the same response type the two reads return.
     */
    override suspend fun updateSecurityQuestions(updateSecurityQuestion: UpdateSecurityQuestion): Response<SecurityQuestionsResponse> =
        remoteStore.updateSecurityQuestions(updateSecurityQuestion)
}
