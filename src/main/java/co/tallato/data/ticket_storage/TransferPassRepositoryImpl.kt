/*
 * Records where a pass is kept on the server. It passes the pass UUID, the integer storage
 * location and the optional device id unchanged to the remote store from the RepositoryImpl base.
 * As a suspend function, it returns the server's Response only after the remote call finishes.
 */
package co.tallato.data.ticket_storage

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStore
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.TransferPassRepository

/**
 * The server records where each pass is kept.
 */
class TransferPassRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: TransferPassRemoteEntityStore,
    localStore: TransferPassLocalEntityStore
) : RepositoryImpl<TransferPassRemoteEntityStore, TransferPassLocalEntityStore>(networkManager, remoteStore, localStore),
    TransferPassRepository {

    override suspend fun transferPass(passUuid: String, storageLocation: Int, deviceId: String?): Response<Any> =
        remoteStore.transferPass(passUuid, storageLocation, deviceId)
}
