package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.credit_pass.CreditPassRequest
import kotlinx.coroutines.Deferred

interface CreditPassRepository : Repository {
    /**
     * Credits the passes of the request to the user, authorized by the token the deep link
     * carried.
     */
    fun creditPassAsync(creditPassRequest: CreditPassRequest, token: String): Deferred<BMResponse>
}
