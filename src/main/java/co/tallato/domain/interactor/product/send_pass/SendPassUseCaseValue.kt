package co.tallato.domain.interactor.product.send_pass

import co.tallato.domain.interactor.UseCase

/**
 * The pass to send and the email of the user who receives it.
 */
class SendPassUseCaseValue(val passUuid: String, val receiverEmail: String) : UseCase.RequestValues
