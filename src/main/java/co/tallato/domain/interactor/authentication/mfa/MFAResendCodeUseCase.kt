/*
 * Requests a new verification code through the repository for an MFAValidateRequest, the same
 * request type that the sign-in and PIN use cases take.
 */
package co.tallato.domain.interactor.authentication.mfa

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.mfa.MFAValidateRequest
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

/**
 * The payload type is Any, so the caller gets no typed data back, unlike sign-in.
 */
class MFAResendCodeUseCase(val authenticationRepository: AuthenticationRepository, bmErrorHandler: BmErrorHandler): UseCaseV2<MFAValidateRequest, Any>(bmErrorHandler) {

    /**
     * Asks for a new code. The request goes to the repository unchecked.
     */
    override suspend fun execute(parameters: MFAValidateRequest): Response<Any> {
        return authenticationRepository.resendVerificationCode(parameters)
    }
}
