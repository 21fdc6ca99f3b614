/*
 * Turns the checkout state into the single CreateOrder body sent to the older orders endpoint. The
 * constructor picks the payment type from the first payment method that is set and builds at most
 * one payment through OrderBodies. It then builds the items and the order, and sets the fields
 * that OrderBodies.createOrder leaves out. The result is fixed once, at construction.
 */
package co.tallato.domain.interactor.product

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.product.order.OrderBodies
import co.tallato.domain.model.order.OfferServe
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import co.tallato.sdk.model.payment_methods.Card
import co.tallato.sdk.model.payment_methods.GooglePay
import co.tallato.sdk.model.payment_methods.Incomm
import co.tallato.sdk.model.payment_methods.Stripe
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.post_body.CreateOrder
import co.tallato.sdk.post_body.PaymentTypes
import kotlin.math.roundToInt

/**
 * A checkout through the older orders endpoint, where the order and its payment go in one
 * request (purchaseRequest). uuid is the product a custom price (an amount the user typed)
 * applies to.
 */
class PurchaseOrderRequestValues(
    catalogItems: List<EntityResult>,
    uuid: String?,
    isCustomPrice: Boolean,
    card: Card?,
    cvvCard: Card?,
    amount: Int,
    selectedPromoOption: String?,
    storageType: Int,
    subTotal: Double,
    processingFee: Double,
    paypal: BraintreePaypalPaymentMethod?,
    googlePay: GooglePay?,
    incomm: Incomm?,
    walletPay: Wallet?,
    stripe: Stripe?,
    offerServe: OfferServe?,
    isPaymentMandatory: Boolean,
    zoneUuid: String?
) : UseCase.RequestValues {

    @JvmField
    val purchaseRequest: CreateOrder

    init {
        // The order of these branches matters: when several methods are set, the first non-null
        // one wins, so a card beats PayPal. With none set, both the type and the uuid are null.
        val (paymentType, paymentMethodUuid) = when {
            card != null -> PaymentTypes.STORED_CARD to card.uuid
            paypal != null -> PaymentTypes.PAYPAL to paypal.uuid
            googlePay != null -> PaymentTypes.GOOGLE_PAY to googlePay.uuid
            incomm != null -> PaymentTypes.INCOMM to incomm.uuid
            walletPay != null -> PaymentTypes.STORED_VALUE to walletPay.uuid
            stripe != null -> PaymentTypes.STRIPE to stripe.getUuid()
            else -> null to null
        }
        // No payment is sent when there is no method, or for a free order, meaning amount 0 with
        // payment not mandatory. For example, amount 0 with isPaymentMandatory true still sends
        // one payment of 0.
        val payments = if (paymentType == null || (amount == 0 && !isPaymentMandatory)) {
            emptyList()
        } else {
            // cvvCard only matters when card is set, because OrderBodies.payment reads a CVV only
            // for a card, and then it prefers the CVV from cvvCard.
            listOf(OrderBodies.payment(amount, paymentMethodUuid, card, cvvCard))
        }
        // With isCustomPrice, every item is priced at amount; otherwise each item uses its own
        // sale price.
        val items = OrderBodies.items(catalogItems, isCustomPrice, amount)
        purchaseRequest = OrderBodies.createOrder(
            items, paymentType?.name, payments, selectedPromoOption,
            storageType, zoneUuid
        ).apply {
            // productUuid is set only here, not by OrderBodies.createOrder, and it may be null.
            this.productUuid = uuid
            this.offerServeUuid = offerServe?.uuid
            // Both totals are rounded to whole numbers with ties going up, so 12.5 becomes 13 and
            // 12.49 becomes 12.
            this.subTotal = subTotal.roundToInt()
            this.processingFee = processingFee.roundToInt()
        }
    }
}
