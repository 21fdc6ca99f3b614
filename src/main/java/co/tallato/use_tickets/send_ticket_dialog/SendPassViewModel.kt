/*
 * Turns a pass id and a receiver email into a send request and hands back the use case's LiveData
 * of the result.
 */
package co.tallato.use_tickets.send_ticket_dialog

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.product.send_pass.SendPassUseCase
import co.tallato.domain.interactor.product.send_pass.SendPassUseCaseValue
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result

/**
 * Sends one pass to another user, found by email.
 */
class SendPassViewModel(private val sendPassUseCase: SendPassUseCase) : BaseViewModel() {

    /**
     * Each call builds a new SendPassUseCaseValue. What the returned LiveData emits, and when, is
     * decided by SendPassUseCase.
     */
    fun sendPass(passUuid: String, receiverEmail: String): LiveData<Result<Data>> =
        sendPassUseCase.getLiveData(SendPassUseCaseValue(passUuid, receiverEmail))
}
