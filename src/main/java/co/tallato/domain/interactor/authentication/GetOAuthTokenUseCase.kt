/*
 * Gets an OAuth token for the given sign-in values by passing them straight to the repository, and
 * hands the error handler to UseCaseV2.
 */
package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.SignInRequestValue
import co.tallato.domain.model.authentication.SignInResponse
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

class GetOAuthTokenUseCase(val repository: AuthenticationRepository, private val handler: ErrorHandler) : UseCaseV2<SignInRequestValue,SignInResponse>(handler){

    /**
     * The repository's Response is returned unchanged.
     */
    override suspend fun execute(input: SignInRequestValue): Response<SignInResponse> {
        return repository.getOauthToken(input)
    }

    /**
     * This marker type has no fields and only satisfies UseCase.RequestValues; GetUser uses it as
     * its request type.
     */
    class SignInRequestValues: UseCase.RequestValues
}
