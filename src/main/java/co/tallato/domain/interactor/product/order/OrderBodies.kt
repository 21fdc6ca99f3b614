package co.tallato.domain.interactor.product.order

import co.tallato.sdk.model.payment_methods.Card
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.post_body.CreateOrder
import co.tallato.sdk.post_body.Item
import co.tallato.sdk.post_body.Payment

/**
 * Builds the bodies of the order calls from what the checkout holds.
 */
internal object OrderBodies {

    /**
     * One item per cart entry. With a custom price (loading an amount) the entry costs the amount
     * the user typed.
     */
    fun items(catalogItems: List<EntityResult>, isCustomPrice: Boolean, amount: Int): List<Item> =
        catalogItems.map { entity ->
            Item().apply {
                productUuid = entity.uuid
                price = if (isCustomPrice) amount else entity.salePrice
                qty = entity.quantity
                inputFields = entity.inputFields
            }
        }

    fun createOrder(
        items: List<Item>,
        paymentType: String?,
        payments: List<Payment>,
        selectedPromoOption: String?,
        storageType: Int,
        zoneUuid: String?
    ): CreateOrder = CreateOrder().apply {
        this.items = items
        this.paymentType = paymentType
        this.payments = payments
        this.offerCodeText = selectedPromoOption
        this.ticketStorageLocation = storageType
        this.zoneUuid = zoneUuid
    }

    /**
     * A payment of the amount with the stored method; a card may carry the CVV the user typed
     * (cvvCard).
     */
    fun payment(amount: Int, paymentMethodUuid: String?, card: Card? = null, cvvCard: Card? = null): Payment =
        Payment().apply {
            this.amount = amount
            this.paymentMethodUuid = paymentMethodUuid
            if (card != null) {
                this.cvv = cvvCard?.cvv ?: card.cvv
            }
        }
}
