package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCase

/**
 * The card that receives the refund of the account's balance when it is deactivated.
 */
class DeleteAccountUseCaseRequestValue(val creditCardUuid: String) : UseCase.RequestValues
