package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.domain.model.unattached_pass.AttachPassResponse
import co.tallato.domain.model.unattached_pass.UnAttachPassResponse
import kotlinx.coroutines.Deferred

interface PassesRepository : Repository {
    suspend fun attachPassesToFareMedium(request: AttachPassRequest): Response<AttachPassResponse>

    suspend fun getUnattachedPasses(): Response<UnAttachPassResponse>

    /** Moves the pass to this device (storage location 0) or off it to the cloud (1). */
    fun transferPassAsync(passUuid: String, storageLocation: Int): Deferred<BMResponse>
}
