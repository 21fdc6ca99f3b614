package co.tallato.domain.interactor.newStoreFilters

import co.tallato.sdk.post_body.PostSearch

/**
 * The filter search to run, and the child organization (agency) it is limited to, if any.
 */
class StoreFilterUseCaseValue @JvmOverloads constructor(
    val postSearch: PostSearch,
    val organizationUuid: String? = null
)
