/*
 * Fetches one page of transactions for a fare medium. The fare medium id and page index go
 * straight to the manage repository, and its Response is returned as is.
 */
package co.tallato.domain.interactor.manage

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.TransactionsResponse
import co.tallato.domain.repository.ManageRepository

class TransactionsUseCase(val repository: ManageRepository, handler: ErrorHandler) :
        UseCaseV2<TransactionRequestValues, TransactionsResponse>(handler) {

    override suspend fun execute(values: TransactionRequestValues): Response<TransactionsResponse> {
        // The caller chooses the page through pageIndex, and the use case keeps no paging state.
        return repository.getTransactionsAsync(values.fareMediaId, values.pageIndex)
    }
}
