package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCase

/**
 * No input: the organization's wallet load-money configuration.
 */
class GetWalletLoadMoneyConfigUseCaseValues : UseCase.RequestValues
