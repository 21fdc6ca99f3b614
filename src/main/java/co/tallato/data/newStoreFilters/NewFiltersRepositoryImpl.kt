/*
 * Serves store-filter searches to the domain layer by passing each search body and optional
 * organization uuid straight to the remote store, with no cache or network check.
 */
package co.tallato.data.newStoreFilters

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStore
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.store.filter.SearchResponseData
import co.tallato.domain.repository.StoreFiltersRepository
import co.tallato.sdk.post_body.PostSearch

class NewFiltersRepositoryImpl(networkManager: NetworkManager, remoteEntityStore: NewFiltersRemoteEntityStore, localEntityStore: NewFiltersLocalEntityStore)
    : RepositoryImpl<NewFiltersRemoteEntityStore, NewFiltersLocalEntityStore>(networkManager, remoteEntityStore, localEntityStore), StoreFiltersRepository {

    /**
     * Neither the local store nor the network manager is consulted here; the result, errors
     * included, is exactly what the remote store returns.
     */
    override suspend fun getStoreFilters(postSearch: PostSearch, organizationUuid: String?): Response<SearchResponseData> {
        return remoteEntityStore.getStoreFilters(postSearch, organizationUuid)
    }


}
