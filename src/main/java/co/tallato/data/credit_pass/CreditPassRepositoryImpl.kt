/*
 * Credit pass repository that hands each request straight to the remote store. It returns the
 * server's pending result without waiting on it and writes nothing on the device.
 */
package co.tallato.data.credit_pass

import co.tallato.data.RepositoryImpl
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.credit_pass.CreditPassRequest
import co.tallato.domain.repository.CreditPassRepository
import kotlinx.coroutines.Deferred

/**
 * Passes are credited by the server only.
 */
class CreditPassRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: CreditPassRemoteEntityStore,
    localStore: CreditPassLocalEntityStore
) : RepositoryImpl<CreditPassRemoteEntityStore, CreditPassLocalEntityStore>(networkManager, remoteStore, localStore),
    CreditPassRepository {

    /**
     * Returns the remote store's Deferred as it is, so the caller must await it to get the
     * BMResponse and handle any failure it carries. The request and token pass through unchanged.
     */
    override fun creditPassAsync(creditPassRequest: CreditPassRequest, token: String): Deferred<BMResponse> =
        remoteStore.creditPassAsync(creditPassRequest, token)
}
