package co.tallato.domain.interactor.product.order

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.order.ApplyPromoCode

/**
 * The promo code to check against the cart or the amount.
 */
class ApplyPromoCodeRequestValues(val applyPromoCode: ApplyPromoCode?) : UseCase.RequestValues
