/*
 * Repository for sending a pass that hands the pass UUID and receiver email to the remote store
 * and returns its Deferred as is. The network manager and local store go only to RepositoryImpl.
 */
package co.tallato.data.send_ticket

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.send_ticket.local.SendPassLocalEntityStore
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.SendPassRepository
import kotlinx.coroutines.Deferred

/**
 * The server moves the pass to the receiver.
 */
class SendPassRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: SendPassRemoteEntityStore,
    localStore: SendPassLocalEntityStore
) : RepositoryImpl<SendPassRemoteEntityStore, SendPassLocalEntityStore>(networkManager, remoteStore, localStore),
    SendPassRepository {

    /**
     * Nothing is awaited here; the caller gets the result by awaiting the returned Deferred.
     */
    override fun sendPassAsync(passUuid: String, receiverEmail: String): Deferred<BMResponse> =
        remoteStore.sendPassAsync(passUuid, receiverEmail)
}
