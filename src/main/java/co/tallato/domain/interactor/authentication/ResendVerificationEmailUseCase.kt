/*
 * Asks the repository to resend the verification email and returns its Response unchanged; there
 * is no input.
 */
package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository
import kotlin.Unit

class ResendVerificationEmailUseCase(val repository: AuthenticationRepository, private val handler: ErrorHandler) : UseCaseV2<Unit,Any>(handler){

    /**
     * The Unit input is ignored; callers pass Unit only to fit the UseCaseV2 signature.
     */
    override suspend fun execute(input: Unit): Response<Any> {
        return repository.resentVerificationEmail()
    }

}
