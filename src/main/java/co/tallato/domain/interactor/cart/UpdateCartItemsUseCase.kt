/*
 * Saves a new list of cart products through the cart repository and reports a Boolean Response,
 * with the handler passed to the UseCaseV2 base.
 */
package co.tallato.domain.interactor.cart

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.CartItemsRepository
import co.tallato.sdk.model.product_search.entity.EntityResult

/**
 * Replaces the shopping cart with the given products.
 */
class UpdateCartItemsUseCase(val repository: CartItemsRepository, handler: BmErrorHandler) :
    UseCaseV2<List<EntityResult>, Boolean>(handler) {

    /**
     * The list is forwarded whole, and an empty list goes through unchanged.
     */
    override suspend fun execute(input: List<EntityResult>): Response<Boolean> {
        return repository.updateCartItems(input)
    }
}
