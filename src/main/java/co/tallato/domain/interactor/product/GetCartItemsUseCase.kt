package co.tallato.domain.interactor.product

import co.tallato.domain.repository.CartItemsRepository
import co.tallato.sdk.model.product_search.entity.EntityResult

/**
 * The products in the shopping cart kept on the device.
 */
class GetCartItemsUseCase(val repository: CartItemsRepository) {

    suspend operator fun invoke(): List<EntityResult> {
        return repository.getCartItems().data ?: emptyList()
    }
}
