/*
 * Removes a wallet's autoload through the payments repository and returns the DeleteAutoload
 * response, running under the UseCaseV2 base with the given error handler.
 */
package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.DeleteAutoload
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.PaymentsRepository

class DeleteAutoLoadForWalletUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<DeleteAutoLoadForWalletUseCaseValue, DeleteAutoload>(handler) {
    /**
     * Only walletUuid from the input is sent, and the response is passed back unchanged.
     */
    override suspend fun execute(input: DeleteAutoLoadForWalletUseCaseValue): Response<DeleteAutoload> =
        repository.deleteAutoloadForWallet(input.walletUuid)
}
