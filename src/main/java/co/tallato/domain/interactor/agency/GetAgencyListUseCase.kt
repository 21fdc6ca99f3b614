/*
 * Fetches agencies with no input, passing the error handler to the UseCaseV2 base.
 */
package co.tallato.domain.interactor.agency

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.AgencyRepository

/**
 * The agencies the user can choose between.
 */
class GetAgencyListUseCase(val repository: AgencyRepository, handler: ErrorHandler) :
    UseCaseV2<Unit, AgencyListResponse>(handler) {

    /**
     * The Unit input is ignored, and the repository's Response is returned unchanged.
     */
    override suspend fun execute(input: Unit): Response<AgencyListResponse> = repository.getAgencyList()
}
