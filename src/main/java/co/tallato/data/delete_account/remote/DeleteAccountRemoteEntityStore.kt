package co.tallato.data.delete_account.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.delete_account.OrganizationListResponse

/**
 * Account removal on the accounts server, and the organizations the account belongs to.
 */
interface DeleteAccountRemoteEntityStore : RemoteEntityStore {
    suspend fun deleteAccount(): Response<Any>
    suspend fun getOrganizationList(): Response<OrganizationListResponse>
}
