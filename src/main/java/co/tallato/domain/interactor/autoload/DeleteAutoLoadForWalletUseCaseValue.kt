package co.tallato.domain.interactor.autoload


/**
 * The wallet whose autoload is removed.
 */
class DeleteAutoLoadForWalletUseCaseValue(val walletUuid: String)
