package co.tallato.data.ticket_storage.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response

/**
 * Where a pass is kept: on this device or in the cloud.
 */
interface TransferPassRemoteEntityStore : RemoteEntityStore {
    suspend fun transferPass(passUuid: String, storageLocation: Int, deviceId: String?): Response<Any>
}
