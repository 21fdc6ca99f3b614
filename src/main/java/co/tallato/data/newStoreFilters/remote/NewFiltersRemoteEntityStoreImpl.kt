/*
 * Fetches store filters through the coroutine API client inherited from the shared REST store,
 * adding the organization scope only when an organization uuid is given.
 */
package co.tallato.data.newStoreFilters.remote

import android.app.Application

import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.store.filter.SearchResponseData
import co.tallato.sdk.post_body.PostSearch

class NewFiltersRemoteEntityStoreImpl(application: Application, overtureRestApi: OvertureRestApi, coroutineOvertureApi: CoroutineOvertureApi)
    : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi), NewFiltersRemoteEntityStore {

    override suspend fun getStoreFilters(postSearch: PostSearch, organizationUuid: String?): Response<SearchResponseData> {
        // A null uuid calls the single-argument overload; otherwise the uuid goes in a one-entry
        // map under the key child_organization_uuid.
        return if (organizationUuid == null) coroutineOvertureApi.getProductFilters(postSearch)
        else coroutineOvertureApi.getProductFilters(postSearch, hashMapOf("child_organization_uuid" to organizationUuid))
    }

}
