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

    /** Transfers the pass off this device so that it can be used on another one. */
    fun transferPassAsync(passUuid: String): Deferred<BMResponse>
}
