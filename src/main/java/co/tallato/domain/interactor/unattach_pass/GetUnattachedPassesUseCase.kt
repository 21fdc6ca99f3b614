/*
 * Fetches the unattached passes through the passes repository as a UseCaseV2 step, returning the
 * repository's Response unchanged.
 */
package co.tallato.domain.interactor.unattach_pass

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.unattached_pass.UnAttachPassResponse
import co.tallato.domain.repository.PassesRepository

class GetUnattachedPassesUseCase(val repository: PassesRepository,
                                 handler: ErrorHandler) : UseCaseV2<Unit, UnAttachPassResponse>(handler) {
    /**
     * The Unit request carries nothing, since the repository call takes no arguments.
     */
    override suspend fun execute(unit: Unit): Response<UnAttachPassResponse> {
        return repository.getUnattachedPasses()

    }
}
