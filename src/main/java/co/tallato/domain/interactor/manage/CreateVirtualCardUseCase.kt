/*
 * Creates a virtual card by handing the card from the request values to the manage repository. It
 * returns the repository's Response as is, and the handler goes to the UseCaseV2 base.
 */
package co.tallato.domain.interactor.manage

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.ManageRepository

class CreateVirtualCardUseCase(val repository: ManageRepository, handler: ErrorHandler) :
        UseCaseV2<VirtualCardUseCaseValue, Data>(handler) {
    override suspend fun execute(values: VirtualCardUseCaseValue): Response<Data> {
        return repository.createVirtualCardAsync(values.virtualCard)
    }
}
