package co.tallato.domain.interactor.product.order

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.order.OfferServe
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import co.tallato.sdk.model.payment_methods.Card
import co.tallato.sdk.model.payment_methods.DotPay
import co.tallato.sdk.model.payment_methods.GooglePay
import co.tallato.sdk.model.payment_methods.Incomm
import co.tallato.sdk.model.payment_methods.Stripe
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.post_body.Ideal
import co.tallato.sdk.post_body.MakePayment
import co.tallato.sdk.post_body.PayNearMe
import co.tallato.sdk.post_body.Payment
import co.tallato.sdk.post_body.PaymentTypes
import kotlin.math.roundToInt

/**
 * A checkout through the orders API: the order to create (purchaseData) and the payment made for
 * it once created (order). The one payment method given decides the payment type; a split payment
 * adds a second card (splitCard), each card paying its own amount. With an amount of 0 and no
 * payment required, the order is paid with nothing.
 */
class PurchaseRequestValues(
    catalogItems: List<EntityResult>,
    card: Card?,
    cvvCard: Card?,
    splitCard: Card?,
    ideal: Ideal?,
    dotPay: DotPay?,
    payNearMe: PayNearMe?,
    incomm: Incomm?,
    amount: Int,
    selectedPromoOption: String?,
    storageType: Int,
    subTotal: Double,
    processingFee: Double,
    paypal: BraintreePaypalPaymentMethod?,
    googlePay: GooglePay?,
    walletPay: Wallet?,
    stripe: Stripe?,
    offerServe: OfferServe?,
    zoneUuid: String?,
    stripePublicKey: String?,
    isSaveCard: Boolean,
    productId: String?,
    isPaymentMandatory: Boolean
) : UseCase.RequestValues {

    /** The payment made for the order. */
    @JvmField
    val order: MakePayment

    /** The order to create. */
    @JvmField
    val purchaseData: PurchaseData

    init {
        val (paymentType, payment) = when {
            card != null -> PaymentTypes.STORED_CARD to OrderBodies.payment(if (splitCard != null) card.amount else amount, card.uuid, card, cvvCard)
            paypal != null -> PaymentTypes.PAYPAL to OrderBodies.payment(amount, paypal.uuid)
            googlePay != null -> PaymentTypes.GOOGLE_PAY to OrderBodies.payment(amount, googlePay.uuid)
            walletPay != null -> PaymentTypes.STORED_VALUE to OrderBodies.payment(amount, walletPay.uuid)
            stripe != null -> PaymentTypes.STRIPE to OrderBodies.payment(amount, stripe.getUuid())
            ideal != null -> PaymentTypes.IDEAL to Payment().apply { this.amount = amount; this.ideal = ideal }
            dotPay != null -> PaymentTypes.DOTPAY to OrderBodies.payment(amount, dotPay.uuid)
            payNearMe != null -> PaymentTypes.PAY_NEAR_ME to OrderBodies.payment(amount, payNearMe.uuid)
            incomm != null -> PaymentTypes.INCOMM to OrderBodies.payment(amount, incomm.uuid)
            else -> null to null
        }
        // A free order (nothing to pay and no payment required) carries no payment.
        val payments = if (payment == null || (amount == 0 && !isPaymentMandatory)) emptyList() else listOfNotNull(payment, splitCard?.let { OrderBodies.payment(it.amount, it.uuid, it) })
        order = MakePayment().apply {
            this.paymentType = paymentType?.name
            this.payments = payments
            this.saveCard = isSaveCard
        }
        val items = OrderBodies.items(catalogItems, false, amount)
        val createOrder = OrderBodies.createOrder(
            items, paymentType?.name, payments, selectedPromoOption,
            storageType, zoneUuid
        ).apply {
            this.productUuid = productId
            this.offerServeUuid = offerServe?.uuid
            this.subTotal = subTotal.roundToInt()
            this.processingFee = processingFee.roundToInt()
        }
        purchaseData = PurchaseData(createOrder, stripePublicKey)
    }
}
