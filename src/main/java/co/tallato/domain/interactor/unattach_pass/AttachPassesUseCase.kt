/*
 * Wraps the passes repository's attach call as a UseCaseV2 step; execute forwards the request
 * unchanged, and the ErrorHandler is only passed to the base class.
 */
package co.tallato.domain.interactor.unattach_pass

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.domain.model.unattached_pass.AttachPassResponse
import co.tallato.domain.repository.PassesRepository

class AttachPassesUseCase(val repository: PassesRepository,
                          handler: ErrorHandler) : UseCaseV2<AttachPassRequest, AttachPassResponse>(handler) {
    override suspend fun execute(request: AttachPassRequest): Response<AttachPassResponse> {
        // The repository's Response is returned as is, with no mapping or checks here.
        return repository.attachPassesToFareMedium(request)
    }
}
