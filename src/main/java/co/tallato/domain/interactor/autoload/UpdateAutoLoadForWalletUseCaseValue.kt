package co.tallato.domain.interactor.autoload

import co.tallato.domain.model.payments.CreateWalletAutoload

/**
 * The changed autoload of a wallet.
 */
class UpdateAutoLoadForWalletUseCaseValue(val createWalletAutoload: CreateWalletAutoload)
