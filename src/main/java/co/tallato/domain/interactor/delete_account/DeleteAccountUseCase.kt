/*
 * Deletes the account with no input through DeleteAccountRepository, under UseCaseV2 with the
 * given handler.
 */
package co.tallato.domain.interactor.delete_account

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.DeleteAccountRepository

/**
 * Deletes the signed-in user's account.
 */
class DeleteAccountUseCase(val repository: DeleteAccountRepository, handler: ErrorHandler) :
    UseCaseV2<Unit, Any>(handler) {

    /**
     * The response is typed Any, so no particular body shape is assumed here.
     */
    override suspend fun execute(input: Unit): Response<Any> = repository.deleteAccount()
}
