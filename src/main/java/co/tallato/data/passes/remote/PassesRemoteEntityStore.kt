package co.tallato.data.passes.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.domain.model.unattached_pass.AttachPassResponse
import co.tallato.domain.model.unattached_pass.UnAttachPassResponse
import kotlinx.coroutines.Deferred

/**
 * The user's passes on the server: those not on a card, attaching them to one, and moving a pass between the cloud and this device.
 */
interface PassesRemoteEntityStore : RemoteEntityStore {
    suspend fun attachPassesToFareMedium(request: AttachPassRequest): Response<AttachPassResponse>
    suspend fun getUnattachedPasses(): Response<UnAttachPassResponse>
    fun transferPassAsync(passUuid: String, storageLocation: Int): Deferred<BMResponse>
}
