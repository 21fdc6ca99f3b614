package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

interface ResendReceiptRepository : Repository {
    /** Mails the receipt of the order again. */
    fun resendReceiptAsync(orderUUID: String): Deferred<BMResponse>
}
