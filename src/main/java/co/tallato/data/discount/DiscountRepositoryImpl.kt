/*
 * Discount repository that passes each calculation request and its optional organization UUID to
 * the remote store. It returns the pending server result without waiting on it.
 */
package co.tallato.data.discount

import co.tallato.data.RepositoryImpl
import co.tallato.data.discount.local.DiscountLocalEntityStore
import co.tallato.data.discount.remote.DiscountRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.discount.DiscountCalculationRequest
import co.tallato.domain.repository.DiscountRepository
import kotlinx.coroutines.Deferred

/**
 * Discounts are calculated by the server.
 */
class DiscountRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: DiscountRemoteEntityStore,
    localStore: DiscountLocalEntityStore
) : RepositoryImpl<DiscountRemoteEntityStore, DiscountLocalEntityStore>(networkManager, remoteStore, localStore),
    DiscountRepository {

    /**
     * A null organizationUuid is forwarded unchanged. The Deferred is returned unawaited, so the
     * caller must await it and deal with any failure it holds.
     */
    override fun calculateDiscountAsync(
        discountCalculationRequest: DiscountCalculationRequest,
        organizationUuid: String?
    ): Deferred<BMResponse> =
        remoteStore.calculateDiscountAsync(discountCalculationRequest, organizationUuid)
}
