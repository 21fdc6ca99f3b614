/*
 * One non-suspending call that takes a pass UUID and a receiver email and returns a Deferred
 * BMResponse.
 */
package co.tallato.data.send_ticket.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

/**
 * Sending a pass to another user.
 */
interface SendPassRemoteEntityStore : RemoteEntityStore {
    fun sendPassAsync(passUuid: String, receiverEmail: String): Deferred<BMResponse>
}
