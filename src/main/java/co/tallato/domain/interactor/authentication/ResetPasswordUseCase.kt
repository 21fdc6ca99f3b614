/*
 * Requests a password reset by passing a map of string parameters to the repository and returns
 * its Response unchanged.
 */
package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

class ResetPasswordUseCase(val repository: AuthenticationRepository, private val handler: ErrorHandler) : UseCaseV2<ResetPasswordUseCase.ResetPasswordRequestValues,Any>(handler){

    override suspend fun execute(input: ResetPasswordRequestValues): Response<Any> {
        return repository.resetPassword(input.params)
    }


    /**
     * Because this is an inner class, building it needs an existing use case instance, as in
     * useCase.ResetPasswordRequestValues(params).
     */
    inner class ResetPasswordRequestValues(val params: Map<String, String>)
}
