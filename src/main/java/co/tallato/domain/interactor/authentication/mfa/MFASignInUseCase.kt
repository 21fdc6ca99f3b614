/*
 * Completes an MFA sign-in by passing an MFAValidateRequest to signIn2FA and returning its typed
 * MFAValidateResponse. The class holds no state beyond the repository.
 */
package co.tallato.domain.interactor.authentication.mfa

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.mfa.MFAValidateRequest
import co.tallato.domain.model.authentication.mfa.MFAValidateResponse
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

/**
 * Shares its request type with the resend and PIN use cases, but returns a typed
 * MFAValidateResponse, where resend returns Any.
 */
class MFASignInUseCase(
    val authenticationRepository: AuthenticationRepository,
    bmErrorHandler: BmErrorHandler
) : UseCaseV2<MFAValidateRequest, MFAValidateResponse>(bmErrorHandler) {

    /**
     * Forwards the request to signIn2FA and returns its Response without looking
     * at any errors.
     */
    override suspend fun execute(parameters: MFAValidateRequest): Response<MFAValidateResponse> {
        return authenticationRepository.signIn2FA(parameters)
    }
}
