/*
 * Moves stored value between two fare media by passing the transfer body to the repository's
 * suspending call.
 */
package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.FareMediumRepository

/**
 * Moves stored value from one fare medium to another.
 */
class TransferBalanceUseCase(
    val repository: FareMediumRepository,
    handler: ErrorHandler
) : UseCaseV2<TransferBalanceRequestData, Unit>(handler) {

    override suspend fun execute(input: TransferBalanceRequestData): Response<Unit> {
        // The body goes on as is, amount and flags included. There is no range check on amount
        // here, and success carries no data.
        return repository.transferBalance(input)
    }
}
