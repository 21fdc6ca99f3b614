package co.tallato.domain.interactor.product

import co.tallato.domain.interactor.UseCase

/**
 * No input: a PayPal (Braintree) client token for the user.
 */
class GetPayPalTokenRequestValue : UseCase.RequestValues
