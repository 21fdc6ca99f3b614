package co.tallato.data.cart.local

import androidx.lifecycle.LiveData
import co.tallato.data.data_store.local.LocalEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.sdk.model.product_search.entity.EntityResult

/**
 * The shopping cart kept on the device.
 */
interface CartItemsLocalEntityStore : LocalEntityStore {

    /** The cart's items, updated on every change. */
    fun getObservableCartItem(): LiveData<List<EntityResult>>

    /** Replaces the cart's items with [list]. */
    suspend fun updateCartItems(list: List<EntityResult>): Response<Boolean>

    /** The cart's items as stored now. */
    suspend fun getCartItems(): Response<List<EntityResult>>
}
