package co.tallato.data.credit_pass.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.credit_pass.CreditPassRequest
import kotlinx.coroutines.Deferred

/**
 * Crediting passes that a deep link hands to the user.
 */
interface CreditPassRemoteEntityStore : RemoteEntityStore {
    /**
     * Credits the passes of the request. The token goes with the request as its tag, and the
     * network module sends it as the deep link token of the Authorization header.
     */
    fun creditPassAsync(creditPassRequest: CreditPassRequest, token: String): Deferred<BMResponse>
}
