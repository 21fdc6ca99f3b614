/*
 * Sends a pass's new storage location to the server through the coroutineOvertureApi held by the
 * OvertureRestApiStore base. The pass UUID goes as its own argument, and the location and device
 * id go in a two-entry map. A null deviceId stays in the map as a null value; its key is not
 * dropped.
 */
package co.tallato.data.ticket_storage.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response

class TransferPassRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    TransferPassRemoteEntityStore {

    /** The body carries "storage_location" and "device_id" (left null when not known). */
    override suspend fun transferPass(passUuid: String, storageLocation: Int, deviceId: String?): Response<Any> =
        coroutineOvertureApi.updatePassStorage(
            passUuid,
            mapOf("storage_location" to storageLocation, "device_id" to deviceId)
        )
}
