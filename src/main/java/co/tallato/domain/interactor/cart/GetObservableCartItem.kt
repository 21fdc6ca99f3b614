/*
 * Exposes the repository's cart LiveData, and callers invoke the instance like a function.
 */
package co.tallato.domain.interactor.cart

import androidx.lifecycle.LiveData
import co.tallato.domain.repository.CartItemsRepository
import co.tallato.sdk.model.product_search.entity.EntityResult

/**
 * The shopping cart as it changes.
 */
class GetObservableCartItem(val repository: CartItemsRepository) {

    /**
     * Returns whatever LiveData the repository gives, with no mapping.
     */
    operator fun invoke(): LiveData<List<EntityResult>> {
        return repository.getObservableCartItem()
    }
}
