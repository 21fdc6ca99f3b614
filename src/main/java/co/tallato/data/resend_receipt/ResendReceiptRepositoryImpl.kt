/*
 * Resend-receipt repository that forwards the order's UUID to its remote store and returns the
 * remote Deferred as is. Neither the local store nor the network manager is touched on this path.
 */
package co.tallato.data.resend_receipt

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore
import co.tallato.data.resend_receipt.remote.ResendReceiptRemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.ResendReceiptRepository
import kotlinx.coroutines.Deferred

/**
 * The server mails the receipt.
 */
class ResendReceiptRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: ResendReceiptRemoteEntityStore,
    localStore: ResendReceiptLocalEntityStore
) : RepositoryImpl<ResendReceiptRemoteEntityStore, ResendReceiptLocalEntityStore>(networkManager, remoteStore, localStore),
    ResendReceiptRepository {

    /**
     * orderUUID is passed on unchecked, so any string given reaches the remote store as it is.
     */
    override fun resendReceiptAsync(orderUUID: String): Deferred<BMResponse> =
        remoteStore.resendReceiptAsync(orderUUID)
}
