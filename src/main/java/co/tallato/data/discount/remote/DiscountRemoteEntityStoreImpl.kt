/*
 * Remote discount store that forwards calculation requests to the coroutine Overture API held by
 * its OvertureRestApiStore base.
 */
package co.tallato.data.discount.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.discount.DiscountCalculationRequest
import kotlinx.coroutines.Deferred

/**
 * The constructor arguments go to the base class unchanged and in the same order.
 */
class DiscountRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    DiscountRemoteEntityStore {

    /**
     * A null organizationUuid is forwarded as null. The API's Deferred comes back unawaited, so
     * the caller still has to await it.
     */
    override fun calculateDiscountAsync(
        discountCalculationRequest: DiscountCalculationRequest,
        organizationUuid: String?
    ): Deferred<BMResponse> =
        coroutineOvertureApi.calculateDiscountAsync(discountCalculationRequest, organizationUuid)
}
