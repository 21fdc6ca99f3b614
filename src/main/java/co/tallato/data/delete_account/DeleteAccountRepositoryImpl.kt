/*
 * Delete account repository whose two suspend calls, deleteAccount and getOrganizationList, go
 * straight to the remote store and return its responses as received.
 */
package co.tallato.data.delete_account

import co.tallato.data.RepositoryImpl
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.delete_account.OrganizationListResponse
import co.tallato.domain.repository.DeleteAccountRepository

/**
 * Both calls go to the accounts server.
 */
class DeleteAccountRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: DeleteAccountRemoteEntityStore,
    localStore: DeleteAccountLocalEntityStore
) : RepositoryImpl<DeleteAccountRemoteEntityStore, DeleteAccountLocalEntityStore>(networkManager, remoteStore, localStore),
    DeleteAccountRepository {

    /**
     * Suspends until the remote store answers. Nothing here catches, so any exception it throws
     * reaches the caller unchanged.
     */
    override suspend fun deleteAccount(): Response<Any> = remoteStore.deleteAccount()

    /**
     * Works the same way as deleteAccount: the response is returned without checks or caching.
     */
    override suspend fun getOrganizationList(): Response<OrganizationListResponse> =
        remoteStore.getOrganizationList()
}
