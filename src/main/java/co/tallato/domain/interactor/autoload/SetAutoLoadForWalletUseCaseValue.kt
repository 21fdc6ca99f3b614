package co.tallato.domain.interactor.autoload

import co.tallato.domain.model.payments.CreateWalletAutoload

/**
 * A new autoload for a wallet.
 */
class SetAutoLoadForWalletUseCaseValue(val createWalletAutoload: CreateWalletAutoload)
