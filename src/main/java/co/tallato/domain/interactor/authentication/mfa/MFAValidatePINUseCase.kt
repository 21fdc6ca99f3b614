package co.tallato.domain.interactor.authentication.mfa

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.mfa.MFAValidateRequest
import co.tallato.domain.model.authentication.mfa.MFAValidateResponse
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

class MFAValidatePINUseCase(val authenticationRepository: AuthenticationRepository, bmErrorHandler: BmErrorHandler): UseCaseV2<MFAValidateRequest, MFAValidateResponse>(bmErrorHandler) {

    /**
     * Does no check of the PIN or the request. It passes the request to
     * validatePIN and returns the Response unchanged.
     */
    override suspend fun execute(parameters: MFAValidateRequest): Response<MFAValidateResponse> {
        return authenticationRepository.validatePIN(parameters)
    }
}
