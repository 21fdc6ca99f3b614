/*
 * Sends a ChangePinRequest to the authentication repository and returns its ChangePinData
 * response, with the error handler given to the UseCaseV2 base.
 */
package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.ChangePinData
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

/**
 * Changes the PIN that protects the user's passes on the phone.
 */
class ChangePinUseCase(val repository: AuthenticationRepository, handler: BmErrorHandler) :
    UseCaseV2<ChangePinRequest, ChangePinData>(handler) {

    override suspend fun execute(input: ChangePinRequest): Response<ChangePinData> {
        // The request goes through as is; no check here that pin and confirmPin match.
        return repository.changePin(input)
    }
}
