package co.tallato.domain.interactor.product

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.ProductRepository
import co.tallato.sdk.model.rest.response.ProductSearchResponse
import co.tallato.sdk.post_body.PostSearch

/**
 * The store's products that match a search (its applied filters and sort).
 */
class SearchProductsUseCase(val repository: ProductRepository, handler: BmErrorHandler) :
    UseCaseV2<SearchProductsUseCase.SearchProductsUseCaseValue, ProductSearchResponse>(handler) {

    override suspend fun execute(input: SearchProductsUseCaseValue): Response<ProductSearchResponse> {
        return repository.searchProducts(input.postSearch, input.organizationUuid)
    }

    /**
     * The search, and the child organization (agency) it is limited to, if any.
     */
    class SearchProductsUseCaseValue(val postSearch: PostSearch?, val organizationUuid: String?)
}
