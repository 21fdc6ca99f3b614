/*
 * Fetches the store's filters and their values for a search through the repository's suspending
 * call. It can optionally be limited to one child organization.
 */
package co.tallato.domain.interactor.newStoreFilters

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.store.filter.SearchResponseData
import co.tallato.domain.repository.StoreFiltersRepository

/**
 * The store's filters (and their values) for a search.
 */
class StoreFilterUseCase(val repository: StoreFiltersRepository, handler: BmErrorHandler) :
    UseCaseV2<StoreFilterUseCaseValue, SearchResponseData>(handler) {

    override suspend fun execute(input: StoreFilterUseCaseValue): Response<SearchResponseData> =
        repository.getStoreFilters(input.postSearch, input.organizationUuid)
}
