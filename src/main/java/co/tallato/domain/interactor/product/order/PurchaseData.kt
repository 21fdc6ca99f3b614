package co.tallato.domain.interactor.product.order

import co.tallato.sdk.post_body.CreateOrder

/**
 * What a purchase needs besides its payment: the order to create and, for Stripe, the
 * organization's publishable key.
 */
class PurchaseData(
    @JvmField val createOrder: CreateOrder,
    @JvmField val stripePublicKey: String?
)
