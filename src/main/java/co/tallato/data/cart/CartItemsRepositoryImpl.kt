/*
 * Each of the cart repository's three operations forwards to the local cart store and returns that
 * store's result unchanged. The remote store and network manager passed to the base class play no
 * part in these calls.
 */
package co.tallato.data.cart

import androidx.lifecycle.LiveData
import co.tallato.data.RepositoryImpl
import co.tallato.data.cart.local.CartItemsLocalEntityStore
import co.tallato.data.cart.remote.CartItemsRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.CartItemsRepository
import co.tallato.sdk.model.product_search.entity.EntityResult

/**
 * The cart is kept on the device only, so every call goes to the local store.
 */
class CartItemsRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: CartItemsRemoteEntityStore,
    localStore: CartItemsLocalEntityStore
) : RepositoryImpl<CartItemsRemoteEntityStore, CartItemsLocalEntityStore>(networkManager, remoteStore, localStore),
    CartItemsRepository {

    /**
     * Returns the local store's LiveData as is, so observers see each change that store publishes.
     */
    override fun getObservableCartItem(): LiveData<List<EntityResult>> =
        localStore.getObservableCartItem()

    /**
     * The Boolean Response of the local write, passed through without change.
     */
    override suspend fun updateCartItems(list: List<EntityResult>): Response<Boolean> =
        localStore.updateCartItems(list)

    override suspend fun getCartItems(): Response<List<EntityResult>> =
        localStore.getCartItems()
}
