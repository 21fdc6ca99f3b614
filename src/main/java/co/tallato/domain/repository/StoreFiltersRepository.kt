/*
 * Declares one suspend call that fetches the store filters for a search body and an optional
 * organization UUID, returned as a typed Response.
 */
package co.tallato.domain.repository

import co.tallato.domain.model.common.Response
import co.tallato.domain.model.store.filter.SearchResponseData
import co.tallato.sdk.post_body.PostSearch

interface StoreFiltersRepository : Repository {
    suspend fun getStoreFilters(postSearch: PostSearch, organizationUuid: String?): Response<SearchResponseData>
}
