package co.tallato.domain.interactor.product.order

import co.tallato.domain.interactor.UseCase
import co.tallato.sdk.post_body.MakePayment

/**
 * The created order to pay, the payment and the rest of the purchase.
 */
class MakePaymentRequestValues(
    @JvmField val orderUuid: String,
    @JvmField val order: MakePayment,
    @JvmField val purchaseData: PurchaseData
) : UseCase.RequestValues
