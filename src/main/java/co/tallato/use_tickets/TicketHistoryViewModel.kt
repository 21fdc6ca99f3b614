package co.tallato.use_tickets

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCase
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCaseValue
import co.tallato.domain.interactor.ticket_history.TicketHistoryUseCase
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result

/**
 * The History tab: expired passes, one page at a time, and resending an order's receipt.
 */
class TicketHistoryViewModel(
    private val ticketHistoryUseCase: TicketHistoryUseCase,
    private val resendReceiptUseCase: ResendReceiptUseCase
) : BaseViewModel() {

    /**
     * A page of the passes in [status], from the pass list API [version]. [pageToken] is the
     * next-page token of the previous page, or null for the first page.
     */
    fun getTicketHistory(version: Int, status: String, pageToken: String?): LiveData<Result<Data>>? =
        ticketHistoryUseCase.getLiveData(TicketHistoryUseCase.TicketHistoryUseCaseValue(version, status, pageToken))

    fun resendReceipt(orderUuid: String): LiveData<Result<Data>>? =
        resendReceiptUseCase.getLiveData(ResendReceiptUseCaseValue(orderUuid))
}
