/*
 * Creates a wallet autoload through the payments repository and returns the Autoload response via
 * the UseCaseV2 base.
 */
package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.PaymentsRepository

class SaveAutoLoadForWalletUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<SetAutoLoadForWalletUseCaseValue, Autoload>(handler) {
    /**
     * The CreateWalletAutoload held by the input is the only value passed to the repository.
     */
    override suspend fun execute(input: SetAutoLoadForWalletUseCaseValue): Response<Autoload> =
        repository.setAutoloadForWallet(input.createWalletAutoload)
}
