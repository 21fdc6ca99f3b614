/*
 * Implements PassesRemoteEntityStore on the coroutine platform API from OvertureRestApiStore. The
 * two suspending calls forward their arguments unchanged. The transfer call first reshapes its
 * storage location into a map.
 */
package co.tallato.data.passes.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.domain.model.unattached_pass.AttachPassResponse
import co.tallato.domain.model.unattached_pass.UnAttachPassResponse
import kotlinx.coroutines.Deferred

class PassesRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    PassesRemoteEntityStore {

    override suspend fun attachPassesToFareMedium(request: AttachPassRequest): Response<AttachPassResponse> =
        coroutineOvertureApi.attachPassesToFareMedium(request)

    override suspend fun getUnattachedPasses(): Response<UnAttachPassResponse> =
        coroutineOvertureApi.getUnattachedPasses()

    /**
     * storageLocation goes into a one-entry map under the key storage_location, so storageLocation
     * 2 becomes {storage_location=2} next to passUuid. Renaming that key changes the map the API
     * receives.
     */
    override fun transferPassAsync(passUuid: String, storageLocation: Int): Deferred<BMResponse> =
        coroutineOvertureApi.transferPassAsync(passUuid, mapOf("storage_location" to storageLocation))
}
