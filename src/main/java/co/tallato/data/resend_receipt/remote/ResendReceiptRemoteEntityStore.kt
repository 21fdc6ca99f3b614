/*
 * Remote contract with one call: resend an order's receipt, identified by its UUID string,
 * returning a Deferred server response.
 */
package co.tallato.data.resend_receipt.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

/**
 * Mailing an order's receipt again.
 */
interface ResendReceiptRemoteEntityStore : RemoteEntityStore {
    fun resendReceiptAsync(orderUUID: String): Deferred<BMResponse>
}
