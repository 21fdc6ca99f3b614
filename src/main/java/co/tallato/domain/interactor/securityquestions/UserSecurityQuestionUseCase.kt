/*
 * Reads the security questions the user has already answered. It takes no input (Unit) and makes
 * one suspending repository call.
 */
package co.tallato.domain.interactor.securityquestions

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.domain.repository.SecurityQuestionRepository

/**
 * The security questions the user has answered.
 */
class UserSecurityQuestionUseCase(val repository: SecurityQuestionRepository, handler: BmErrorHandler) :
    UseCaseV2<Unit, SecurityQuestionsResponse>(handler) {

    /**
     * The repository's Response is returned unchanged; it has the same type as the full question
     * list.
     */
    override suspend fun execute(input: Unit): Response<SecurityQuestionsResponse> =
        repository.getUserSecurityQuestions()
}
