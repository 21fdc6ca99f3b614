package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.discount.DiscountCalculationRequest
import kotlinx.coroutines.Deferred

interface DiscountRepository : Repository {
    /** The discount of the cart in the request; the response data carries discount_data. */
    fun calculateDiscountAsync(
        discountCalculationRequest: DiscountCalculationRequest,
        organizationUuid: String?
    ): Deferred<BMResponse>
}
