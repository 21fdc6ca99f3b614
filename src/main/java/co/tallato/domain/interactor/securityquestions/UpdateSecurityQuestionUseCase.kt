/*
 * Saves the user's security questions and answers by passing the UpdateSecurityQuestion body to
 * the repository and returning its Response.
 */
package co.tallato.domain.interactor.securityquestions

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.domain.repository.SecurityQuestionRepository
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion

/**
 * Saves the user's security questions and answers.
 */
class UpdateSecurityQuestionUseCase(val repository: SecurityQuestionRepository, handler: BmErrorHandler) :
    UseCaseV2<UpdateSecurityQuestion, SecurityQuestionsResponse>(handler) {

    /**
     * The body is sent as given: nothing here checks how many questions are answered. The response
     * type is the same one that the question lists use.
     */
    override suspend fun execute(input: UpdateSecurityQuestion): Response<SecurityQuestionsResponse> =
        repository.updateSecurityQuestions(input)
}
