/*
 * Checks through the repository that a fare medium may join an institution's U-Pass program and
 * registers it, returning the eligibility data in the Response.
 */
package co.tallato.domain.interactor.manage

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.manage.UPassEligibilityResponseData
import co.tallato.domain.repository.ManageRepository

/**
 * Checks that the fare medium can join the institution's U-Pass program, and registers it.
 */
class VerifyUPassEligibilityUseCase(
    val repository: ManageRepository,
    handler: BmErrorHandler
) : UseCaseV2<UPassVerificationUseCaseValue, UPassEligibilityResponseData>(handler) {

    override suspend fun execute(input: UPassVerificationUseCaseValue): Response<UPassEligibilityResponseData> {
        // The three fields go in the order institution, fare medium, registration code. An empty
        // registration code is forwarded unchanged.
        return repository.verifyUPassEligibility(input.institutionId, input.fareMediumUuid, input.registrationCode)
    }
}
