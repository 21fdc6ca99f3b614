package co.tallato.domain.interactor.autoload

/**
 * The wallet whose autoload is read.
 */
class GetAutoLoadForWalletRequestValue(val walletUuid: String)
