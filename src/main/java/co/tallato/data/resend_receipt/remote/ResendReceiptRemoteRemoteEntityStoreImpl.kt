/*
 * Remote resend-receipt store built on OvertureRestApiStore. resendReceiptAsync passes the order
 * UUID straight to the inherited coroutine API and returns its Deferred without awaiting it.
 */
package co.tallato.data.resend_receipt.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

class ResendReceiptRemoteRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    ResendReceiptRemoteEntityStore {

    /**
     * Awaiting the call and handling its failure are left to whoever awaits the returned Deferred.
     */
    override fun resendReceiptAsync(orderUUID: String): Deferred<BMResponse> =
        coroutineOvertureApi.resendReceiptAsync(orderUUID)
}
