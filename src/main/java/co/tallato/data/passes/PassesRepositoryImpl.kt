/*
 * Serves the domain layer's pass calls by forwarding each to the remote store held by
 * RepositoryImpl. The network manager and local store go only to the base class. No method here
 * checks connectivity or caches a result.
 */
package co.tallato.data.passes

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.passes.local.PassesLocalEntityStore
import co.tallato.data.passes.remote.PassesRemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.domain.model.unattached_pass.AttachPassResponse
import co.tallato.domain.model.unattached_pass.UnAttachPassResponse
import co.tallato.domain.repository.PassesRepository
import kotlinx.coroutines.Deferred

/**
 * Every call goes to the server.
 */
class PassesRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: PassesRemoteEntityStore,
    localStore: PassesLocalEntityStore
) : RepositoryImpl<PassesRemoteEntityStore, PassesLocalEntityStore>(networkManager, remoteStore, localStore),
    PassesRepository {

    override suspend fun attachPassesToFareMedium(request: AttachPassRequest): Response<AttachPassResponse> =
        remoteStore.attachPassesToFareMedium(request)

    override suspend fun getUnattachedPasses(): Response<UnAttachPassResponse> =
        remoteStore.getUnattachedPasses()

    /**
     * Unlike the other two calls, this one does not suspend. It hands back the remote store's
     * Deferred, so the caller must await it to get the BMResponse.
     */
    override fun transferPassAsync(passUuid: String, storageLocation: Int): Deferred<BMResponse> =
        remoteStore.transferPassAsync(passUuid, storageLocation)
}
