/*
 * Fetches the user's fare caps and their progress through the repository's suspending call. There
 * is no input, so the type parameter is Unit.
 */
package co.tallato.domain.interactor.fare_capping

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.FareCappingRepository

/**
 * The user's fare caps and their progress.
 */
class GetFareCappingUseCase(
    val repository: FareCappingRepository,
    handler: ErrorHandler
) : UseCaseV2<Unit, FareCappingResponse>(handler) {

    override suspend fun execute(input: Unit): Response<FareCappingResponse> {
        // The repository's Response is returned unchanged, with no mapping or error check here, so
        // any server errors stay inside it.
        return repository.getFareCappings()
    }
}
