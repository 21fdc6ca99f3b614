/*
 * Performs a Velocia login by passing the request straight to
 * AuthenticationRepository.loginToVelocia and returning its Response unchanged. The BmErrorHandler
 * is only handed to the UseCaseV2 constructor, and execute adds no logic of its own.
 */
package co.tallato.domain.interactor.rewards

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.interactor.authentication.VelociaLoginRequest
import co.tallato.domain.model.authentication.VelociaLoginData
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AuthenticationRepository

class VelociaLoginUseCase (val authenticationRepository: AuthenticationRepository,
                           bmErrorHandler: BmErrorHandler
) :  UseCaseV2<VelociaLoginRequest, VelociaLoginData>(bmErrorHandler) {
    override suspend fun execute(request: VelociaLoginRequest): Response<VelociaLoginData> {
          return authenticationRepository.loginToVelocia(request)
      }
}
