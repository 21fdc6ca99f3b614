package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCase

/**
 * The Braintree token of the PayPal account to remove.
 */
class DeletePayPalAccountUseCaseValue(val payPalToken: String) : UseCase.RequestValues
