package co.tallato.data.discount.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.discount.DiscountCalculationRequest
import kotlinx.coroutines.Deferred

/**
 * Discount calculation for the products in the cart.
 */
interface DiscountRemoteEntityStore : RemoteEntityStore {
    /** A null organizationUuid leaves the organization out of the request. */
    fun calculateDiscountAsync(
        discountCalculationRequest: DiscountCalculationRequest,
        organizationUuid: String?
    ): Deferred<BMResponse>
}
