package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCase
import com.google.gson.JsonObject

/**
 * Body that adds a PayPal account (the Braintree payment method nonce).
 */
class AddPayPalAccountUseCaseValue(@JvmField val payPalRequest: JsonObject) : UseCase.RequestValues
