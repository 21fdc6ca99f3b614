/*
 * Registers a new user by passing the sign-up values to the repository and returns its Response,
 * typed as Any, unchanged.
 */
package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.SignUpRequestValue
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

class RegisterNewUserUseCase(val repository: AuthenticationRepository, private val handler: ErrorHandler) : UseCaseV2<SignUpRequestValue,Any>(handler){

    /**
     * No checks run here; the input goes straight through to the repository.
     */
    override suspend fun execute(input: SignUpRequestValue): Response<Any> {
        return repository.registerNewUser(input)
    }

}
