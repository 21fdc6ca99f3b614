/*
 * Loads the autoload of one wallet from the payments repository, typed as WalletCalendarAutoload,
 * through UseCaseV2 with the supplied error handler.
 */
package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.WalletCalendarAutoload
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.PaymentsRepository

/**
 * The autoload set on a wallet.
 */
class GetAutoLoadForWalletUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<GetAutoLoadForWalletRequestValue, WalletCalendarAutoload>(handler) {
    /**
     * The wallet UUID is the only value sent, and the repository's Response comes back untouched.
     */
    override suspend fun execute(input: GetAutoLoadForWalletRequestValue): Response<WalletCalendarAutoload> =
        repository.getAutoloadForWallet(input.walletUuid)
}
