/*
 * Updates one MFA setting, given as a ConfigPair from the remote-config package, by passing it to
 * update2FAConfig.
 */
package co.tallato.domain.interactor.authentication.mfa

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository
import co.tallato.sdk.remote_config.ConfigPair

/**
 * The Response payload is Any, so only success or failure matters to the caller.
 */
class MFAUpdateConfigUseCase(val authenticationRepository: AuthenticationRepository, bmErrorHandler: BmErrorHandler): UseCaseV2<ConfigPair, Any>(bmErrorHandler) {

    /**
     * Sends one ConfigPair to update2FAConfig.
     */
    override suspend fun execute(parameters: ConfigPair): Response<Any> {
        return authenticationRepository.update2FAConfig(parameters)
    }
}
