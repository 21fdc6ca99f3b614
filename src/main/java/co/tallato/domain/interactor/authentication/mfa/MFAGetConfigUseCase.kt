/*
 * Fetches the MFA configuration by delegating straight to the repository. It takes no input (Unit)
 * and adds no checks, so the Response from getMFAConfig reaches the caller unchanged.
 */
package co.tallato.domain.interactor.authentication.mfa

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.mfa.MFAConfigResponse
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

class MFAGetConfigUseCase(val authenticationRepository: AuthenticationRepository, bmErrorHandler: BmErrorHandler): UseCaseV2<Unit, MFAConfigResponse>(bmErrorHandler) {

    override suspend fun execute(parameters: Unit): Response<MFAConfigResponse> {
        return authenticationRepository.getMFAConfig()
    }
}
