/*
 * Declares the on-device cart: a LiveData to watch the items, a suspend call to replace them and a
 * suspend call to read them once.
 */
package co.tallato.domain.repository

import androidx.lifecycle.LiveData
import co.tallato.domain.model.common.Response
import co.tallato.sdk.model.product_search.entity.EntityResult

/**
 * The shopping cart kept on the device.
 */
interface CartItemsRepository : Repository {
    fun getObservableCartItem(): LiveData<List<EntityResult>>

    suspend fun updateCartItems(list: List<EntityResult>): Response<Boolean>

    suspend fun getCartItems(): Response<List<EntityResult>>
}
