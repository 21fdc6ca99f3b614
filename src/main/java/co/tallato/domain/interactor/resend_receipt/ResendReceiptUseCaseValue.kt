package co.tallato.domain.interactor.resend_receipt

import co.tallato.domain.interactor.UseCase

/**
 * The order whose receipt is mailed again.
 */
class ResendReceiptUseCaseValue(val orderUUID: String) : UseCase.RequestValues
