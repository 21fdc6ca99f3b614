package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

interface SendPassRepository : Repository {
    /** Sends the pass to the user with the given email. */
    fun sendPassAsync(passUuid: String, receiverEmail: String): Deferred<BMResponse>
}
