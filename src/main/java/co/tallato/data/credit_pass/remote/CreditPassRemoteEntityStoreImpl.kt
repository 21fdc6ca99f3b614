/*
 * Remote credit pass store that forwards requests to the coroutine Overture API held by its
 * OvertureRestApiStore base.
 */
package co.tallato.data.credit_pass.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.credit_pass.CreditPassRequest
import kotlinx.coroutines.Deferred

/**
 * All three constructor arguments go straight to the base class, in its order: application, REST
 * API, coroutine API.
 */
class CreditPassRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    CreditPassRemoteEntityStore {

    /**
     * Returns the API's Deferred without awaiting it. The request and token pass through
     * unchanged.
     */
    override fun creditPassAsync(creditPassRequest: CreditPassRequest, token: String): Deferred<BMResponse> =
        coroutineOvertureApi.creditPassAsync(creditPassRequest, token)
}
