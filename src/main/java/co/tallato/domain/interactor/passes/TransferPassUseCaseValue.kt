package co.tallato.domain.interactor.passes

import co.tallato.domain.interactor.UseCase

/**
 * The pass to transfer and the screen the transfer starts from.
 */
class TransferPassUseCaseValue(val passUuid: String, val origin: String?) : UseCase.RequestValues
