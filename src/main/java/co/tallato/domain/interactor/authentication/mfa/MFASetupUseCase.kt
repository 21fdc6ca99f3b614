/*
 * Starts MFA setup: an MFASetupRequest goes to the repository's setup2FA, and its typed
 * MFASetupResponse comes back.
 */
package co.tallato.domain.interactor.authentication.mfa

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.authentication.mfa.MFASetupRequest
import co.tallato.domain.model.authentication.mfa.MFASetupResponse
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

/**
 * Only the repository is kept as a property. bmErrorHandler is handed to UseCaseV2 and is not used
 * anywhere in this class.
 */
class MFASetupUseCase (val authenticationRepository: AuthenticationRepository, bmErrorHandler: BmErrorHandler): UseCaseV2<MFASetupRequest, MFASetupResponse>(bmErrorHandler) {

    /**
     * Thin pass-through to setup2FA. The request is forwarded unchanged and its
     * Response returned as is.
     */
    override suspend fun execute(parameters: MFASetupRequest): Response<MFASetupResponse> {
        return authenticationRepository.setup2FA(parameters)
    }
}
